/*
 * Holds one benefit entry as three strings: a name, its details and its codes. The constructor
 * fills them, and plain getters and setters with no checks read or replace them.
 */
package veltenix.com.sagarmathainsurance.model;

public class BenefitsListDTO {
    private  String benefitsName;
    private String benefitsDetails;
    private String benefitsCodes;

    public String getBenefitsCodes() {
        return benefitsCodes;
    }

    public void setBenefitsCodes(String benefitsCodes) {
        this.benefitsCodes = benefitsCodes;
    }

    /**
     * Arguments map by position, not by name: cCode goes to benefitsCodes and code goes to
     * benefitsName. For example, new BenefitsListDTO("C1", "Accident", "text") gives name
     * "Accident" and codes "C1".
     */
    public BenefitsListDTO(String cCode, String code, String detail) {
        benefitsName=code;
        benefitsDetails=detail;
        this.benefitsCodes=cCode;
    }

    public String getBenefitsName() {
        return benefitsName;
    }

    public void setBenefitsName(String benefitsName) {
        this.benefitsName = benefitsName;
    }

    public String getBenefitsDetails() {
        return benefitsDetails;
    }

    public void setBenefitsDetails(String benefitsDetails) {
        this.benefitsDetails = benefitsDetails;
    }
}
