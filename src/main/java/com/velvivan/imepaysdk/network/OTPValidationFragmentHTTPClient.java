/*
 * Sends the two server calls that finish a payment. performPayment posts the merchant code,
 * amount, reference id, wallet number, PIN and token id to the Payment endpoint. confirmPayment
 * then posts the transaction id with the same merchant, reference and wallet fields to the Confirm
 * endpoint. Both methods build a JSON body, attach the same authorization, module and content-type
 * headers, and queue a Runnable from HTTPClient against the UrlConfig base URL. The presenter's
 * callback is passed straight through, so responses never come back to this class.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.swifttech.httpclient.HTTPClient;
import com.velvivan.imepaysdk.UrlConfig;
import com.velvivan.imepaysdk.presentation.interactor.OTPValidationFragmentInteractor;
import com.velvivan.imepaysdk.presentation.presenter.OTPValidationFragmentPresenterImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPValidationFragmentHTTPClient implements OTPValidationFragmentInteractor.OTPValidationNetworkInteractor {

    private String TAG  = "PAYMENTHTTP";

    private OTPValidationFragmentInteractor otpValidationFragmentInteractor;

    public OTPValidationFragmentHTTPClient(OTPValidationFragmentInteractor caller) {
        this.otpValidationFragmentInteractor = caller;
    }


    @Override
    public void performPayment(String auth, String merchantCode, String module, String amount, String refId, String msisdn, String pin, String tokenId, OTPValidationFragmentPresenterImpl.PaymentCallback paymentCallback)
    {

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("MerchantCode", merchantCode);
            jsonObject.put("Amount", amount);
            jsonObject.put("RefId", refId);
            jsonObject.put("Msisdn", msisdn);
            jsonObject.put("Pin", pin);
            jsonObject.put("TokenId", tokenId);

        }catch (JSONException ex){
            Log.d(TAG, ex.getMessage());
        }

        Map<String, String> header = new HashMap<>();
        header.put("Authorization", auth);
        // Lowercase module header, as in the OTP request; confirmPayment and the splash client
        // send it as "Module".
        header.put("module", module);
        header.put("Content-Type", "application/json;charset=UTF-8");
        Runnable paymentTask = HTTPClient.request(
                UrlConfig.getBaseURL() + "Web/Payment", header, "POST", jsonObject.toString(), paymentCallback
        );

        // Queued, not run inline, so the payment response arrives only through paymentCallback.
        HTTPClient.enqueue(paymentTask);
    }

    @Override
    public void confirmPayment(String auth, String merchantCode, String module, String transactionId, String refId, String msisdn, OTPValidationFragmentPresenterImpl.ConfirmCallback confirmCallback) {

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("MerchantCode", merchantCode);
            // The transaction id sent here is a value the caller supplies, not something this
            // class keeps from performPayment.
            jsonObject.put("TransactionId", transactionId);
            jsonObject.put("RefId", refId);
            jsonObject.put("Msisdn", msisdn);

        }catch (JSONException ex){
            Log.d(TAG, ex.getMessage());
        }

        Map<String, String> header = new HashMap<>();
        header.put("Authorization", auth);
        header.put("Module", module);
        header.put("Content-Type", "application/json;charset=UTF-8");
        Runnable confirmTask = HTTPClient.request(
                UrlConfig.getBaseURL() + "Web/Confirm", header, "POST", jsonObject.toString(), confirmCallback
        );

        // The request runs asynchronously and its result goes to confirmCallback.
        HTTPClient.enqueue(confirmTask);
    }
}
