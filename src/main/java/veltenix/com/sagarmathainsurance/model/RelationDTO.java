/*
 * Holds a relation as a code and a title.
 */
package veltenix.com.sagarmathainsurance.model;

public class RelationDTO {
    private  String relationTitle;
    private String relationCode;
    public RelationDTO(String relationCode, String relationTitle) {
        this.relationCode=relationCode;
        this.relationTitle=relationTitle;
    }



    /**
     * The accessors are named getPlanCode, setPlanCode, getPlanTitle and setPlanTitle, but they
     * read and write relationCode and relationTitle. For example, new RelationDTO("R1",
     * "Spouse").getPlanCode() returns "R1".
     */
    public String getPlanCode() {
        return relationCode;
    }

    public void setPlanCode(String planCode) {
        this.relationCode = planCode;
    }

    public String getPlanTitle() {
        return relationTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.relationTitle = planTitle;
    }

}
