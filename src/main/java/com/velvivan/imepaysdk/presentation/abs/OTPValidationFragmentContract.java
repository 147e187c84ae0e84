/*
 * Declares the OTP step's presenter call, which takes the credentials, payment values, mobile
 * number, PIN and a token id, and the view callbacks for messages, loading and the payment result.
 */
package com.velvivan.imepaysdk.presentation.abs;

public interface OTPValidationFragmentContract {

    void validatePaymentParams(String uname, String password, String merchantCode, String module,
                               String amount, String refId, String msisdn, String pin, String tokenId);

    interface OTPValidationFragmentViewContract {

        void showMessage(String message);

        void showLoadingDialog(boolean action, String message);

        void onPaymentResultRecieved(String transactionId, String message, int STATUS);
    }
}
