package com.velvivan.imepaysdk;

import java.io.Serializable;

/**
 * Travels to IMEPayActivity as the "Listener" extra; the activity calls onSuccess on it when the
 * payment went through.
 */
public abstract class IMEPaymentCallbackProxy implements Serializable {

    public abstract void onSuccess(int responseCode, String responseDescription, String transactionId,
                                   String msisdn, String amount, String refId);
}
