/*
 * Holds one travel plan, fixed by its constructor since there are no setters; callers can read
 * back only the code and the title.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One travel plan: its id, title, code, name and detail.
 */
public class PlanListDTO {
    private int planId;
    private String planTitle;
    /**
     * The code is text and is kept apart from the int planId, so the two need not match.
     */
    private String planCode;
    private String planName;
    private String planDetail;

    public PlanListDTO(int planId, String planTitle, String planCode, String planName, String planDetail) {
        this.planId = planId;
        this.planTitle = planTitle;
        this.planCode = planCode;
        this.planName = planName;
        this.planDetail = planDetail;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getPlanTitle() {
        return planTitle;
    }
}
