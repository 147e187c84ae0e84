/*
 * Carries one brand record as four strings: brandCode, eName, nName and classCode. The single
 * constructor sets all four together, and the matching setters change them afterwards.
 */
package veltenix.com.sagarmathainsurance.model;

public class BrandDTO {
    /**
     * No no-argument constructor exists, so creating one needs all four values. Null is accepted
     * for any of them.
     */
    public BrandDTO(String brandCode, String eName, String nName, String classCode) {
        this.brandCode=brandCode;
        this.eName=eName;
        this.nName=nName;
        this.classCode=classCode;
    }

    private String brandCode;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /**
     * The accessor names geteName, seteName, getnName and setnName keep the lowercase letter after
     * get or set, matching the fields eName and nName.
     */
    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public String getnName() {
        return nName;
    }

    public void setnName(String nName) {
        this.nName = nName;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    private String eName;
    private String nName;
    private String classCode;
}
