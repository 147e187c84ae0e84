/*
 * Checks a merchant's payment request and opens the payment screen, passing every field as an
 * intent extra. The constructor picks the live or test server for all later requests by setting a
 * process-wide flag in UrlConfig. The caller's callback is kept in a static field and not in the
 * intent. The intent carries a MainCallback whose onSuccess forwards to that static field, so
 * results go to whichever callback the most recent performPayment call set.
 */
package com.velvivan.imepaysdk;

import android.content.Context;
import android.content.Intent;

import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

import java.net.MalformedURLException;
import java.net.URL;

public final class IMEPayment {

    /**
     * Static so MainCallback, which holds no reference to an IMEPayment instance, can reach it;
     * each performPayment call overwrites it.
     */
    private static IMEPaymentCallback IMEPaymentCallback = null;
    private Context context = null;

    public IMEPayment(Context _context, ENVIRONMENT environment) {
        this.context = _context;
        // Any value other than LIVE, including null, selects the test server; the flag is static,
        // so it also changes the server used by every IMEPayment created earlier.
        if(environment == ENVIRONMENT.LIVE)UrlConfig.setPlatformLive(true);
        else UrlConfig.setPlatformLive(false);
    }

    public void performPayment(String merchantCode, String merchantName,
                               String merchantUrl, String amount, String refId,
                               String module, String user, String password, IMEPaymentCallback paymentCallback) {

        try {
            // The URL is built only to check its syntax and is then discarded.
            new URL(merchantUrl);
        }catch (MalformedURLException ex){
            throw new IllegalArgumentException("The merchant Url is not valid");
        }

        // An empty code passes; only null or more than nine characters is rejected.
        if(merchantCode == null || merchantCode.length() > 9){
            throw new IllegalArgumentException("Invalid Merchant Code.");
        }

        if(merchantName == null || merchantName.length() < 1){
            throw new IllegalArgumentException("Invalid Merchant Name.");
        }

        if(!validateCurrency(amount)) {
            throw new IllegalArgumentException("Invalid Amount: " + amount + ". Please enter proper amount");
        }

        // Unlike the other fields, an empty reference id is accepted.
        if(refId == null) throw new IllegalArgumentException("Invalid Reference Id.");

        if(module == null || module.length() < 1) throw new IllegalArgumentException("Invalid Module.");

        if(user == null || user.length() < 1) throw new IllegalArgumentException("Invalid User.");

        if(password == null || password.length() < 1) throw new IllegalArgumentException("Invalid password.");

        Intent i = new Intent(context, IMEPayActivity.class);
        i.putExtra("merchantCode", merchantCode) ;
        i.putExtra("merchantName", merchantName) ;
        i.putExtra("merchantUrl", merchantUrl) ;
        i.putExtra("amount", amount);
        i.putExtra("refId", refId);
        i.putExtra("module", module) ;
        i.putExtra("user", user) ;
        i.putExtra("password", password) ;
        // Set before the activity starts so the callback is in place before any result can arrive.
        IMEPayment.IMEPaymentCallback = paymentCallback;
        i.putExtra("Listener", new MainCallback());
        // NEW_TASK allows starting from a Context that is not an Activity; REORDER_TO_FRONT brings
        // an existing payment screen forward instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(i);

    }
    /**
     * Throws when no callback has been registered rather than dropping the result silently.
     */
    static class MainCallback extends IMEPaymentCallbackProxy {

        @Override
        public void onSuccess(int responseCode, String responseDescription, String transactionId,
                              String msisdn, String amount, String refId) {

            if(IMEPayment.IMEPaymentCallback != null)
                IMEPayment.IMEPaymentCallback.onSuccess(responseCode, responseDescription,
                        transactionId, msisdn, amount, refId);
            else throw new NullPointerException("IMEPaymentCallback cannot be null");
        }
    }
    /**
     * Accepts digits with at most one dot, which needs at least one digit after it: "12.50" and
     * ".5" pass, while "5.", "1.2.3", "1,000", "-3", "" and null fail.
     */
    private boolean validateCurrency(String amount){
        boolean result = false;
        if(amount != null && amount.length() >= 1){
            String pattern;
            if(amount.contains(".")) pattern = "[\\d]*\\.[\\d]+";
            else pattern = "[\\d]+";
            result = amount.matches(pattern);
        }
        return result;
    }

}
