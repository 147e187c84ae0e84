package veltenix.com.sagarmathainsurance.model;

/**
 * One coverage choice of the health policy: its title and its amount.
 */
public class CoverageListDTO {
    private String tittle;
    private String amount;

    public CoverageListDTO(String tittle, String amount) {
        this.tittle = tittle;
        this.amount = amount;
    }

    public String getTittle() {
        return tittle;
    }

    public String getAmount() {
        return amount;
    }
}
