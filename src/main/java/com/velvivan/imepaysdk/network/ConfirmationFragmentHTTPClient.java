/*
 * Requests a one-time password by posting the wallet number, PIN and merchant code as JSON to the
 * ValidateUser endpoint. The presenter's callback goes straight to HTTPClient, so the response
 * reaches the presenter and never passes through this class. The request is built as a Runnable
 * and queued, so the method returns before any network work is done.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.swifttech.httpclient.HTTPClient;
import com.velvivan.imepaysdk.UrlConfig;
import com.velvivan.imepaysdk.presentation.interactor.ConfirmationFragmentInteractor;
import com.velvivan.imepaysdk.presentation.presenter.ConfirmationFragmentPresenterImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmationFragmentHTTPClient implements ConfirmationFragmentInteractor.ConfirmationNetworKInteractor {

    private String TAG  = "PAYMENTHTTP";

    private ConfirmationFragmentInteractor confirmationFragmentInteractor;

    public ConfirmationFragmentHTTPClient(ConfirmationFragmentInteractor caller) {
        this.confirmationFragmentInteractor = caller;
    }



    @Override
    public void requestForOTP(String msisdn, String walletPin, String merchantCode, String auth, String module, ConfirmationFragmentPresenterImpl.OTPRequestCallback callback) {

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("Msisdn", msisdn);
            jsonObject.put("Pin", walletPin);
            jsonObject.put("MerchantCode", merchantCode);

        }catch (JSONException ex){
            Log.d("IMESDKTEST", ex.getMessage());
        }

        Map<String, String> header = new HashMap<>();
        header.put("Authorization", auth);
        // This header name is lowercase here but capitalised in the other clients; HTTP treats
        // header names as case-insensitive.
        header.put("module", module);
        header.put("Content-Type", "application/json;charset=UTF-8");
        Runnable otpRequestTask = HTTPClient.request(
                UrlConfig.getBaseURL() + "Web/ValidateUser", header, "POST", jsonObject.toString(), callback
        );

        // The task runs later through HTTPClient's queue, so the call returns at once.
        HTTPClient.enqueue(otpRequestTask);
    }
}
