package veltenix.com.sagarmathainsurance.model;

/**
 * One property type: its label, and either the rate the calculator uses (in percent) or the risk
 * code the server gave for it.
 */
public class PropertyTypeDTO {
    private String propertyCode;
    private String type;
    private double value;

    /**
     * A calculator entry: the label and its premium rate.
     */
    public PropertyTypeDTO(String type, double value) {
        this.type = type;
        this.value = value;
    }

    /**
     * A server entry: the risk code and its label. The third argument is not kept.
     */
    public PropertyTypeDTO(String propertyCode, String type, String unused) {
        this.propertyCode = propertyCode;
        this.type = type;
    }

    public String getPropertyCode() {
        return propertyCode;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
