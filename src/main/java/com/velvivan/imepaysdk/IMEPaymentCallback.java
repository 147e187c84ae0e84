package com.velvivan.imepaysdk;

/**
 * What a merchant app hands to IMEPayment.performPayment. Only a completed payment is reported.
 */
public interface IMEPaymentCallback {

    void onSuccess(int responseCode, String responseDescription, String transactionId,
                   String msisdn, String amount, String refId);
}
