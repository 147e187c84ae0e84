/*
 * Handles the first two requests of a payment. getToken posts the merchant code, amount and
 * reference id to the GetToken endpoint on the configured server. postToMerchant posts the token
 * with the same payment details to the merchant's own URL rather than the UrlConfig base, so it is
 * the only request here whose host depends on the merchant. Both methods add the same
 * authorization, Module and content-type headers and queue the request through HTTPClient.
 * Responses go straight to the presenter callbacks that are passed in.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.swifttech.httpclient.HTTPClient;
import com.velvivan.imepaysdk.UrlConfig;
import com.velvivan.imepaysdk.presentation.interactor.SplashFragmentInteractor;
import com.velvivan.imepaysdk.presentation.presenter.SplashFragmentPresenterImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashFragmentHTTPClient implements SplashFragmentInteractor.SplashNetworKInteractor {

    private String TAG  = "SPLASHHTTP";
    private SplashFragmentInteractor splashFragmentInteractor;

    public SplashFragmentHTTPClient(SplashFragmentInteractor caller) {
        this.splashFragmentInteractor = caller;
    }

    @Override
    public void getToken(String auth, String module, String merchantCode, String amount, String refId,
                         SplashFragmentPresenterImpl.ApplicationValidationCallback applicationValidationCallback) {

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("MerchantCode", merchantCode);
            jsonObject.put("Amount", amount);
            // The key here is "RefId", while postToMerchant sends the same value under
            // "ReferenceId".
            jsonObject.put("RefId", refId);

        }catch (JSONException ex){
            Log.d(TAG, ex.getMessage());
        }

        Map<String, String> header = new HashMap<>();
        header.put("Authorization", auth);
        header.put("Module", module);
        header.put("Content-Type", "application/json;charset=UTF-8");
        Runnable tokenTask = HTTPClient.request(
                UrlConfig.getBaseURL() + "Web/GetToken", header, "POST", jsonObject.toString(), applicationValidationCallback
        );

        // Runs asynchronously; the token reaches the presenter only through
        // applicationValidationCallback.
        HTTPClient.enqueue(tokenTask);
    }

    @Override
    public void postToMerchant(String token, String auth, String module, String merchantCode, String merchantUrl, String amount, String refId, SplashFragmentPresenterImpl.PostToMerchantCallback postToMerchantCallback) {

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("TokenId", token);
            jsonObject.put("Amount", amount);
            // The merchant endpoint expects "ReferenceId" rather than the "RefId" used by the
            // server endpoints.
            jsonObject.put("ReferenceId", refId);
            jsonObject.put("MerchantCode", merchantCode);

        }catch (JSONException ex){
            Log.d(TAG, ex.getMessage());
        }

        Map<String, String> header = new HashMap<>();
        header.put("Authorization", auth);
        header.put("Module", module);
        header.put("Content-Type", "application/json;charset=UTF-8");
        Runnable merchantPostTask = HTTPClient.request(
                merchantUrl, header, "POST", jsonObject.toString(), postToMerchantCallback
        );

        HTTPClient.enqueue(merchantPostTask);
    }
}
