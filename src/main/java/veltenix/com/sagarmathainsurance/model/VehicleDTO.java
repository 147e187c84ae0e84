/*
 * Carries either a registration type (regTypeCode and regTypeName) or a vehicle class (classCode
 * and description), depending on which constructor builds it.
 */
package veltenix.com.sagarmathainsurance.model;

public class VehicleDTO {
    private  String regTypeName;
    private String regTypeCode;

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    private String classCode;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;
    /**
     * Sets classCode from the first argument and description from the second. The
     * registration-type fields stay null.
     */
    public VehicleDTO(String classCode, String s ,String test) {
        this.classCode=classCode;
        this.description=s;
    }

    /**
     * Sets the registration-type fields, leaving classCode and description null. Their getters
     * return null until the matching setters are called.
     */
    public VehicleDTO(String regTypeCode, String regTypeName) {
        this.regTypeCode=regTypeCode;
        this.regTypeName=regTypeName;
    }

    public String getRegTypeCode() {
        return regTypeCode;
    }

    public void setRegTypeCode(String regTypeCode) {
        this.regTypeCode = regTypeCode;
    }

    public String getRegTypeName() {
        return regTypeName;
    }

    public void setRegTypeName(String regTypeName) {
        this.regTypeName = regTypeName;
    }

}
