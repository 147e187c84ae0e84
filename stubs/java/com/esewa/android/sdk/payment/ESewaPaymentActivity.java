// STAND-IN: com.esewa.android.sdk.payment.ESewaPaymentActivity of eSewa's payment SDK: a billing stand-in that answers unpaid (a cancelled result) unless a test sets PAID.
package com.esewa.android.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ESewaPaymentActivity extends Activity {
    /** Whether a payment goes through. Unpaid here; only a test may set it. */
    public static volatile boolean PAID = false;

    private static final String EXTRA_CONFIGURATION = "com.esewa.android.sdk.config";
    private static final String EXTRA_PAYMENT = "com.esewa.android.sdk.payment";
    private static final String EXTRA_RESULT_MESSAGE = "com.esewa.android.sdk.paymentConfirmation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ESewaConfiguration configuration = (ESewaConfiguration) getIntent().getSerializableExtra(EXTRA_CONFIGURATION);
        ESewaPayment payment = (ESewaPayment) getIntent().getSerializableExtra(EXTRA_PAYMENT);
        // Unlike the SDK's activity, which shows eSewa's payment screen for the user to pay, this
        // stub shows none. It cancels unless PAID is set and both extras are present, and
        // otherwise completes at once with a random reference id.
        if (!PAID || configuration == null || payment == null) {
            Toast.makeText(this, "eSewa: payment not completed", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            JSONObject details = new JSONObject();
            details.put("status", "COMPLETE");
            details.put("referenceId", UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.US));
            details.put("date", new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).format(new Date()));
            JSONObject confirmation = new JSONObject();
            confirmation.put("productId", payment.getProductId());
            confirmation.put("productName", payment.getProductName());
            confirmation.put("totalAmount", payment.getAmount());
            confirmation.put("environment", configuration.getEnvironment());
            confirmation.put("transactionDetails", details);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_MESSAGE, confirmation.toString()));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
