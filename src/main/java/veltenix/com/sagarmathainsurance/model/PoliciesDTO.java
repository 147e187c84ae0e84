/*
 * Holds one policy row as a plain bean whose setters fill it field by field; nothing is parsed, so
 * dates stay text and any field not set stays null.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * A policy of the user's policy list. Every value is kept as the server's text, IsRenew too.
 */
public class PoliciesDTO {
    private String policyNumber;
    private String insuranceName;
    /**
     * Start and end dates are stored as text and never compared here; any ordering or expiry check
     * must parse them first.
     */
    private String startDate;
    private String endDate;
    private String policyName;
    private String policyDetail;
    /**
     * The key is read back exactly as it was set; nothing here derives it from the other fields.
     */
    private String secretKey;
    /**
     * Because IsRenew is text rather than a boolean, readers must compare strings, and a null
     * value means it was never set.
     */
    private String isRenew;

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyDetail() {
        return policyDetail;
    }

    public void setPolicyDetail(String policyDetail) {
        this.policyDetail = policyDetail;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(String isRenew) {
        this.isRenew = isRenew;
    }
}
