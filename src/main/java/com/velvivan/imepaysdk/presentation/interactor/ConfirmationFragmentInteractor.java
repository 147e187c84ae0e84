/*
 * Only the nested network interface has a member: requestForOTP sends the mobile number, wallet
 * PIN, merchant code, an auth value and the module, and answers through the presenter's
 * OTPRequestCallback.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.ConfirmationFragmentPresenterImpl;

/**
 * The confirmation step's presenter; its network side is ConfirmationNetworKInteractor.
 */
public interface ConfirmationFragmentInteractor {

    interface ConfirmationNetworKInteractor {

        void requestForOTP(String msisdn, String walletPin, String merchantCode, String auth, String module,
                           ConfirmationFragmentPresenterImpl.OTPRequestCallback callback);
    }
}
