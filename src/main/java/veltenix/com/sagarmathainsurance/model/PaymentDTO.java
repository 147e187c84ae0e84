/*
 * Groups the values for one payment as package-access strings: SecretKey, amount, document number,
 * eName, eAddress and contact number. No constructor is declared, so the fields start null and are
 * set one by one.
 */
package veltenix.com.sagarmathainsurance.model;

public class PaymentDTO {
    public String getSecretKey() {
        return SecretKey;
    }

    public void setSecretKey(String secretKey) {
        SecretKey = secretKey;
    }

    String SecretKey;
    /**
     * The amount is a string. Nothing here parses it or checks its sign, so callers convert it
     * before doing arithmetic.
     */
    String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDoccumentNo() {
        return doccumentNo;
    }

    public void setDoccumentNo(String doccumentNo) {
        this.doccumentNo = doccumentNo;
    }

    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public String geteAddress() {
        return eAddress;
    }

    public void seteAddress(String eAddress) {
        this.eAddress = eAddress;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    String doccumentNo;
    String eName;
    String eAddress;
    String contactNo;

}
