/*
 * Holds one municipality as a VDCMCode and two names, EName and NName, all strings.
 */
package veltenix.com.sagarmathainsurance.model;

public class MunicipalityDTO {
    /**
     * The fields are package-private and named in capitals. The constructor needs this. because
     * its parameters share those exact names.
     */
    String VDCMCode;
    String EName;
    String NName;

    public MunicipalityDTO(String VDCMCode, String EName, String NName) {
        this.VDCMCode = VDCMCode;
        this.EName = EName;
        this.NName = NName;
    }

    /**
     * The empty constructor leaves all three fields null for filling through the setters.
     */
    public MunicipalityDTO() {
    }

    public String getVDCMCode() {
        return VDCMCode;
    }

    public void setVDCMCode(String VDCMCode) {
        this.VDCMCode = VDCMCode;
    }

    public String getEName() {
        return EName;
    }

    public void setEName(String EName) {
        this.EName = EName;
    }

    public String getNName() {
        return NName;
    }

    public void setNName(String NName) {
        this.NName = NName;
    }
}
