package veltenix.com.sagarmathainsurance.model;

/**
 * A relation a referred friend can have to the user; the id is kept as text.
 */
public class RelationIdDTO {
    private String relationID;
    private String relationName;
    private String relationStatus;

    public String getRelationID() {
        return relationID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }
}
