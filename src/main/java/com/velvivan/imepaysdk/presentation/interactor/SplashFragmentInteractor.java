/*
 * The nested network interface declares the splash step's two server calls: getToken asks for a
 * token with the auth value, module, merchant code, amount and reference, and postToMerchant sends
 * a token to the merchant's address. Each one answers through its own presenter callback.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.SplashFragmentPresenterImpl;

/**
 * The splash step's presenter; its network side is SplashNetworKInteractor.
 */
public interface SplashFragmentInteractor {

    interface SplashNetworKInteractor {

        void getToken(String auth, String module, String merchantCode, String amount, String refId,
                      SplashFragmentPresenterImpl.ApplicationValidationCallback applicationValidationCallback);

        void postToMerchant(String token, String auth, String module, String merchantCode, String merchantUrl,
                            String amount, String refId,
                            SplashFragmentPresenterImpl.PostToMerchantCallback postToMerchantCallback);
    }
}
