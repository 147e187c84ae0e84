/*
 * Bundles the result of a policy check as strings: document number, client name, property, start
 * and end dates, claim status and a response message. No constructor is declared, so an instance
 * starts with every field null and is filled field by field through the setters.
 */
package veltenix.com.sagarmathainsurance.model;

public class CheckPolicyDTO {
    public String getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    /**
     * These fields have package access, so other classes in the model package can read or write
     * them without the accessors.
     */
    String claimStatus;

    public String getResposeMessage() {
        return resposeMessage;
    }

    public void setResposeMessage(String resposeMessage) {
        this.resposeMessage = resposeMessage;
    }

    String resposeMessage;
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Dates are stored as the strings given. Nothing here parses them or compares startDate with
     * endDate.
     */
    String endDate;

    public String getDoccumentNo() {
        return doccumentNo;
    }

    public void setDoccumentNo(String doccumentNo) {
        this.doccumentNo = doccumentNo;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    String doccumentNo;
    String clientName;
    String property;

    String startDate;
}
