/*
 * Carries one insurance plan for display: an id, a title, short and full descriptions, an image
 * reference and a class code.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * No constructor is declared, so a new plan has insuranceId 0 and null strings until it is filled.
 */
public class InsurancePlanDTO {
    /**
     * insuranceId, policyImage and classCode are public, so callers can assign them directly and
     * skip the setters. The other three fields are private and reached through their accessors.
     */
    public int insuranceId;
    private String policyTitle;
    private String policyShortDesc;
    private String policyDescription;
    public String policyImage;
    public String classCode;

    public int getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getPolicyShortDesc() {
        return policyShortDesc;
    }

    public void setPolicyShortDesc(String policyShortDesc) {
        this.policyShortDesc = policyShortDesc;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public String getPolicyImage() {
        return policyImage;
    }

    public void setPolicyImage(String policyImage) {
        this.policyImage = policyImage;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getPolicyTitle() {
        return policyTitle;
    }

    public void setPolicyTitle(String policyTitle) {
        this.policyTitle = policyTitle;
    }
}
