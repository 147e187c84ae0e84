/*
 * Holds one wallet payment record as a plain bean. Its fields are package-private, so code in the
 * same package can read or set them directly as well as through the accessors.
 */
package veltenix.com.sagarmathainsurance.payment;

/**
 * One completed wallet payment as the wallet reported it: product, amount, the wallet's reference
 * and date, and the wallet's raw reply. All values are kept as text.
 */
public class PaymentDetails {
    /**
     * The wallet's raw reply, stored as given; nothing here parses it into the other fields.
     */
    String response;
    String amount;
    String productId;
    String productName;
    String referenceId;
    String date;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Prints every field except the raw response; a field that was never set prints as null,
        // e.g. PaymentDetails{productId=null, productName=null, ...}.
        return "PaymentDetails{productId=" + productId + ", productName=" + productName + ", amount=" + amount
                + ", referenceId=" + referenceId + ", date=" + date + "}";
    }
}
