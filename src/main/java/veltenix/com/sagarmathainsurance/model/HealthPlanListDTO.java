package veltenix.com.sagarmathainsurance.model;

/**
 * One health plan type: its title and its code.
 */
public class HealthPlanListDTO {
    private String planTitle;
    private String planCode;

    public HealthPlanListDTO(String planTitle, String planCode) {
        this.planTitle = planTitle;
        this.planCode = planCode;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getPlanTitle() {
        return planTitle;
    }
}
