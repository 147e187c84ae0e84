/*
 * Holds a member category as an id and a title, both strings.
 */
package veltenix.com.sagarmathainsurance.model;

public class MemberTabDTO {
    /**
     * The empty constructor leaves both fields null for later setting. The two-argument form sets
     * both: ("M1", "Board") gives getMemberCatID() "M1".
     */
    public MemberTabDTO() {
    }

    private String MemberCatID;

    public MemberTabDTO(String memberCatID, String memberCatTitle) {
        MemberCatID = memberCatID;
        MemberCatTitle = memberCatTitle;
    }

    public String getMemberCatID() {
        return MemberCatID;
    }

    public void setMemberCatID(String memberCatID) {
        MemberCatID = memberCatID;
    }

    public String getMemberCatTitle() {
        return MemberCatTitle;
    }

    public void setMemberCatTitle(String memberCatTitle) {
        MemberCatTitle = memberCatTitle;
    }

    private String MemberCatTitle;
}
