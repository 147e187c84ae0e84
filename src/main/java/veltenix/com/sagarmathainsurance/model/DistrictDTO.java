package veltenix.com.sagarmathainsurance.model;

/**
 * One district: its code and its name, filled by the setters.
 */
public class DistrictDTO {
    private String districtCode;
    private String districtName;

    public DistrictDTO() {
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
