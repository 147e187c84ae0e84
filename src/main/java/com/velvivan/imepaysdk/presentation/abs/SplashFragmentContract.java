/*
 * Declares the splash step's presenter, whose validateApplication takes the credentials, merchant
 * address and payment values, plus onFragmentDestroy, and the view callbacks for messages, loading
 * and the validation status.
 */
package com.velvivan.imepaysdk.presentation.abs;

public interface SplashFragmentContract {

    void validateApplication(String uname, String password, String merchantCode, String merchantUrl,
                             String module, String amount, String refId);

    void onFragmentDestroy();

    interface SplashFragmentViewContract {

        void showMessage(String message);

        void showLoadingDialog(boolean action, String message);

        void onApplicationValidated(String message, int STATUS);
    }
}
