/*
 * The nested network interface declares the OTP step's two server calls, each answering through
 * its own presenter callback: performPayment sends the amount, reference, mobile number, PIN and
 * token id and answers through PaymentCallback, and confirmPayment sends a transaction id with the
 * reference and mobile number and answers through ConfirmCallback.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.OTPValidationFragmentPresenterImpl;

/**
 * The OTP step's presenter; its network side is OTPValidationNetworkInteractor.
 */
public interface OTPValidationFragmentInteractor {

    interface OTPValidationNetworkInteractor {

        void performPayment(String auth, String merchantCode, String module, String amount, String refId,
                            String msisdn, String pin, String tokenId,
                            OTPValidationFragmentPresenterImpl.PaymentCallback paymentCallback);

        void confirmPayment(String auth, String merchantCode, String module, String transactionId, String refId,
                            String msisdn, OTPValidationFragmentPresenterImpl.ConfirmCallback confirmCallback);
    }
}
