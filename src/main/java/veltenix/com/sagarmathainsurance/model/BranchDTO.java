/*
 * Mutable holder filled through setters without validation, so unset fields stay null or 0. The
 * branch code, branch unit, branchNName and employee count have setters but no getters, so these
 * values are stored but cannot be read back through this class.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One branch of the company, as the branch list reply and the branch table give it. Latitude and
 * longitude are kept as the text the server sent.
 */
public class BranchDTO {
    private String branchCode;
    private int branchUnit;
    private String branchName;
    private String branchAddress;
    private String branchNName;
    private String branchImage;
    /**
     * Stored as text, so leading zeros and symbols such as + are kept as sent.
     */
    private String brachPhoeNumber;
    private String branchEmail;
    /**
     * Because these are strings, a caller that needs coordinates must parse them and deal with an
     * empty or malformed value itself.
     */
    private String latitude;
    private String longitude;
    /**
     * A count kept as a String, unlike the int unit and order fields.
     */
    private String noOfEmployee;
    /**
     * An int, set as given. It is 0 when the setter is never called.
     */
    private int branchOrder;

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchUnit(int branchUnit) {
        this.branchUnit = branchUnit;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public void setBranchNName(String branchNName) {
        this.branchNName = branchNName;
    }

    public String getBranchImage() {
        return branchImage;
    }

    public void setBranchImage(String branchImage) {
        this.branchImage = branchImage;
    }

    public String getBrachPhoeNumber() {
        return brachPhoeNumber;
    }

    public void setBrachPhoeNumber(String brachPhoeNumber) {
        this.brachPhoeNumber = brachPhoeNumber;
    }

    public String getBranchEmail() {
        return branchEmail;
    }

    public void setBranchEmail(String branchEmail) {
        this.branchEmail = branchEmail;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNoOfEmployee(String noOfEmployee) {
        this.noOfEmployee = noOfEmployee;
    }

    public int getBranchOrder() {
        return branchOrder;
    }

    public void setBranchOrder(int branchOrder) {
        this.branchOrder = branchOrder;
    }
}
