/*
 * Describes one cover option: a numeric id, a cover code, detail text, the plan code it belongs
 * to, and a plan title that can be set later.
 */
package veltenix.com.sagarmathainsurance.model;

public class CoverDTO {
    private  String planTitle;
    private String coverCode;
    /**
     * coverId has package access. As an int it is never null and reads 0 unless another value is
     * passed or set.
     */
    int coverId;
    private String coverDetail;
    private String planCode;
    /**
     * Sets four of the five fields, in the order id, code, detail, plan code, e.g. new CoverDTO(3,
     * "C03", "Third party", "P1"). planTitle stays null until setPlanTitle is called.
     */
    public CoverDTO(int coverId,String coverCode, String coverDetail, String planCode) {
        this.coverCode=coverCode;
        this.coverId=coverId;
        this.coverDetail=coverDetail;
        this.planCode=planCode;
    }

    public String getCoverCode() {
        return coverCode;
    }

    public void setCoverCode(String coverCode) {
        this.coverCode = coverCode;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getCoverDetail() {
        return coverDetail;
    }

    public void setCoverDetail(String coverDetail) {
        this.coverDetail = coverDetail;
    }

    public int getCoverId() {
        return coverId;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }
}
