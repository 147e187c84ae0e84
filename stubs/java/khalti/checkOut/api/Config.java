// STAND-IN: khalti.checkOut.api.Config of Khalti's checkout SDK (1.x): what one checkout is for (the members the app calls, and what KhaltiCheckOut reads).
package khalti.checkOut.api;

public class Config {
    private final String publicKey;
    private final String productId;
    private final String productName;
    private final String productUrl;
    private final Long amount;
    private final OnCheckOutListener onCheckOutListener;

    /** amount is in paisa. */
    public Config(String publicKey, String productId, String productName, String productUrl, Long amount,
                  OnCheckOutListener onCheckOutListener) {
        this.publicKey = publicKey;
        this.productId = productId;
        this.productName = productName;
        this.productUrl = productUrl;
        this.amount = amount;
        this.onCheckOutListener = onCheckOutListener;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Long getAmount() {
        return amount;
    }

    public OnCheckOutListener getOnCheckOutListener() {
        return onCheckOutListener;
    }
}
