/*
 * Describes one vehicle model: an sNO value, a model code, two forms of the model name (modelE and
 * modelN) and a brandCode, the same field name BrandDTO carries.
 */
package veltenix.com.sagarmathainsurance.model;

public class MotorModelDTO {
    private String sNO;
    private String modelCode;
    private String modelE;
    private String modelN;
    private String brandCode;

    /**
     * There is no empty constructor, so all five values are supplied here and later changed
     * through setters. The first argument, sNo, is stored in sNO, whose accessors are getsNO and
     * setsNO.
     */
    public MotorModelDTO(String sNo, String modelCode, String modelE, String modelN, String brandCode) {
        sNO=sNo;
        this.modelCode=modelCode;
        this.modelE=modelE;
        this.modelN=modelN;
        this.brandCode=brandCode;
    }

    public String getsNO() {
        return sNO;
    }

    public void setsNO(String sNO) {
        this.sNO = sNO;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelE() {
        return modelE;
    }

    public void setModelE(String modelE) {
        this.modelE = modelE;
    }

    public String getModelN() {
        return modelN;
    }

    public void setModelN(String modelN) {
        this.modelN = modelN;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
}
