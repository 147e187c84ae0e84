// STAND-IN: com.esewa.android.sdk.payment.ESewaPayment of eSewa's payment SDK: what one payment is for, handed to ESewaPaymentActivity.
package com.esewa.android.sdk.payment;

import java.io.Serializable;

public class ESewaPayment implements Serializable {
    private final String amount;
    private final String productName;
    private final String productId;
    private final String callbackUrl;

    public ESewaPayment(String amount, String productName, String productId, String callbackUrl) {
        this.amount = amount;
        this.productName = productName;
        this.productId = productId;
        this.callbackUrl = callbackUrl;
    }

    String getAmount() {
        return amount;
    }

    String getProductName() {
        return productName;
    }

    String getProductId() {
        return productId;
    }
}
