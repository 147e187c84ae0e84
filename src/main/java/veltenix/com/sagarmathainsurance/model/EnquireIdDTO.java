/*
 * Holds one enquiry type as four strings: id, name, detail and status.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * With no constructor declared, the default one leaves all four fields null, and callers fill them
 * through the setters. The status is a free string, so any value, including null or empty, is
 * accepted.
 */
public class EnquireIdDTO {
    private String enqTypeID;
    private String enqTypeName;
    private String enqTypeDetail;
    private String enqTypeStatus;

    public String getEnqTypeID() {
        return enqTypeID;
    }

    public void setEnqTypeID(String enqTypeID) {
        this.enqTypeID = enqTypeID;
    }

    public String getEnqTypeName() {
        return enqTypeName;
    }

    public void setEnqTypeName(String enqTypeName) {
        this.enqTypeName = enqTypeName;
    }

    public String getEnqTypeDetail() {
        return enqTypeDetail;
    }

    public void setEnqTypeDetail(String enqTypeDetail) {
        this.enqTypeDetail = enqTypeDetail;
    }

    public String getEnqTypeStatus() {
        return enqTypeStatus;
    }

    public void setEnqTypeStatus(String enqTypeStatus) {
        this.enqTypeStatus = enqTypeStatus;
    }

}
