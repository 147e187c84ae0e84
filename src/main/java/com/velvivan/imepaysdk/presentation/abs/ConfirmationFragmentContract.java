/*
 * Declares the confirmation step's presenter call, which asks for an OTP using the mobile number,
 * wallet PIN and merchant credentials, and the view callbacks for messages, loading dialogs and
 * the OTP result.
 */
package com.velvivan.imepaysdk.presentation.abs;

public interface ConfirmationFragmentContract {

    void proceedToRequestOTP(String msisdn, String walletPin, String merchantCode, String module,
                             String uname, String password);

    interface ConfirmationFragmentViewContract {

        void showMessage(String message);

        void showLoadingDialog(boolean action, String message);

        void showPaymentLoadingDialog(boolean action, String message);

        void onOTPRecieved(String OtpCode, String responseMessage, int STATUS);
    }
}
