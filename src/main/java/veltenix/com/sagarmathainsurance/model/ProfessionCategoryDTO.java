/*
 * Holds a profession category as a code and two titles, ETitle and NTitle.
 */
package veltenix.com.sagarmathainsurance.model;

public class ProfessionCategoryDTO {
    /**
     * This constructor fills all three fields in parameter order. The empty constructor below
     * leaves them null for the setters.
     */
    public ProfessionCategoryDTO(String code, String ETitle, String NTitle) {
        this.code = code;
        this.ETitle = ETitle;
        this.NTitle = NTitle;
    }
    public ProfessionCategoryDTO() {
    }
    /**
     * These fields have package access, so classes in the same package can read them without the
     * getters.
     */
    String code;
    String ETitle;
    String NTitle;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getETitle() {
        return ETitle;
    }

    public void setETitle(String ETitle) {
        this.ETitle = ETitle;
    }

    public String getNTitle() {
        return NTitle;
    }

    public void setNTitle(String NTitle) {
        this.NTitle = NTitle;
    }
}
