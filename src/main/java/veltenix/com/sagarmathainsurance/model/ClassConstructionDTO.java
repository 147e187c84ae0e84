/*
 * Pairs a construction code with its name.
 */
package veltenix.com.sagarmathainsurance.model;

public class ClassConstructionDTO {
    /**
     * The empty constructor leaves both fields null for later setters. The two-argument form fills
     * both at once.
     */
    public ClassConstructionDTO() {
    }

    /**
     * The capitalized fields are package-private. Plain assignments reach them because the
     * lowercase parameters do not shadow them.
     */
    String ConstructionCode;

    public ClassConstructionDTO(String constructionCode, String constructionName) {
        ConstructionCode = constructionCode;
        ConstructionName = constructionName;
    }

    public String getConstructionCode() {
        return ConstructionCode;
    }

    public void setConstructionCode(String constructionCode) {
        ConstructionCode = constructionCode;
    }

    public String getConstructionName() {
        return ConstructionName;
    }

    public void setConstructionName(String constructionName) {
        ConstructionName = constructionName;
    }

    String ConstructionName;
}
