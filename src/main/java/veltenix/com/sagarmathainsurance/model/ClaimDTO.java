/*
 * One holder serves two shapes: for a claim type only the title and type fields are filled, and
 * the claim fields stay null. Getters and setters pass values through unchanged. accidentTime has
 * a setter but no getter, so it cannot be read back here. Dates and times are strings, so no
 * parsing or format check happens in this class.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * A claim type (title and type code) or a claim of the user's claim list. Every value is kept as
 * text.
 */
public class ClaimDTO {
    private String claimTypeTittle;
    /**
     * The type code is text, so callers compare it with equals, not as a number.
     */
    private String claimTypeType;
    private String claimNumber;
    private String policyNumber;
    /**
     * Kept exactly as given, so its format is whatever the sender provided.
     */
    private String intimationtDate;
    private String accidentDate;
    private String accidentTime;
    private String placesOfloss;
    private String causeOfAccident;
    /**
     * The status is held as display text, not as a code.
     */
    private String claimStatusText;

    public String getClaimTypeTittle() {
        return claimTypeTittle;
    }

    public void setClaimTypeTittle(String claimTypeTittle) {
        this.claimTypeTittle = claimTypeTittle;
    }

    public String getClaimTypeType() {
        return claimTypeType;
    }

    public void setClaimTypeType(String claimTypeType) {
        this.claimTypeType = claimTypeType;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getIntimationtDate() {
        return intimationtDate;
    }

    public void setIntimationtDate(String intimationtDate) {
        this.intimationtDate = intimationtDate;
    }

    public String getAccidentDate() {
        return accidentDate;
    }

    public void setAccidentDate(String accidentDate) {
        this.accidentDate = accidentDate;
    }

    public void setAccidentTime(String accidentTime) {
        this.accidentTime = accidentTime;
    }

    public String getPlacesOfloss() {
        return placesOfloss;
    }

    public void setPlacesOfloss(String placesOfloss) {
        this.placesOfloss = placesOfloss;
    }

    public String getCauseOfAccident() {
        return causeOfAccident;
    }

    public void setCauseOfAccident(String causeOfAccident) {
        this.causeOfAccident = causeOfAccident;
    }

    public String getClaimStatusText() {
        return claimStatusText;
    }

    public void setClaimStatusText(String claimStatusText) {
        this.claimStatusText = claimStatusText;
    }
}
