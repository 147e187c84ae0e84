/*
 * Checks a merchant session with two chained requests. getToken fetches a token, and on success
 * postToMerchant passes that token to the client together with the cached session values,
 * including the merchant URL. validateApplication stores the auth header, encoded module, merchant
 * code, URL, amount and reference id in fields, so postToMerchant needs no arguments. Token
 * failures end the chain in onTokenRecieved, and both outcomes of the merchant post end in
 * onPostedToMerchant. Each chain calls onApplicationValidated once: with the token and status 1 on
 * success, or with an error text and -1 otherwise.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import com.swifttech.httpclient.Callback;
import com.swifttech.httpclient.HTTPResponse;
import com.velvivan.imepaysdk.network.SplashFragmentHTTPClient;
import com.velvivan.imepaysdk.presentation.abs.SplashFragmentContract;
import com.velvivan.imepaysdk.presentation.interactor.SplashFragmentInteractor;
import com.velvivan.imepaysdk.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashFragmentPresenterImpl implements SplashFragmentContract, SplashFragmentInteractor {

    SplashFragmentViewContract splashFragmentViewContract;
    SplashNetworKInteractor splashNetworKInteractor;
    /**
     * sessionToken is set only by a successful token response, and the other fields by
     * validateApplication. All are null until then and "" after onFragmentDestroy.
     */
    private String sessionToken, sessionAmount, sessionMerchantCode, sessionMerchantUrl, sessionAuth, sessionModule, sessionRefId;

    public SplashFragmentPresenterImpl(SplashFragmentViewContract listener) {
        splashFragmentViewContract = listener;
        splashNetworKInteractor = new SplashFragmentHTTPClient(this);
    }

    /**
     * With status 1 the message is the token, not display text. The loading dialog stays open
     * between the two requests and is closed only when the chain ends.
     */
    private void onTokenRecieved(String message, int Status) {
            if(Status == 1){
                sessionToken = message;
                postToMerchant();
            }
            else{
                splashFragmentViewContract.showLoadingDialog(false, message);
                splashFragmentViewContract.onApplicationValidated(message, -1);
            }

    }

    /**
     * Closes the dialog on both outcomes. On success the view gets the stored token rather than
     * the server description.
     */
    private void onPostedToMerchant(String message, int Status) {
        splashFragmentViewContract.showLoadingDialog(false, message);
        if(Status == 1)
            splashFragmentViewContract.onApplicationValidated(sessionToken, Status);
        else
            splashFragmentViewContract.onApplicationValidated(message, Status);
    }

    @Override
    public void validateApplication(String uname, String password, String merchantCode, String merchantUrl, String module, String amount, String refId) {
        // Opened with empty text; it stays open until onTokenRecieved fails or onPostedToMerchant
        // runs.
        splashFragmentViewContract.showLoadingDialog(true, "");
        sessionAuth = "Basic " + GeneralUtils.getConvertedStringBase64(uname,password);
        sessionModule = GeneralUtils.getConvertedStringBase64(module);
        sessionMerchantCode = merchantCode;
        sessionMerchantUrl = merchantUrl;
        sessionAmount = amount;
        sessionRefId = refId;

        splashNetworKInteractor.getToken(sessionAuth, sessionModule, sessionMerchantCode, sessionAmount, sessionRefId, new ApplicationValidationCallback());
    }

    private void postToMerchant() {
        splashNetworKInteractor.postToMerchant(sessionToken, sessionAuth, sessionModule, sessionMerchantCode, sessionMerchantUrl, sessionAmount, sessionRefId, new PostToMerchantCallback());
    }

    /**
     * Sets the cached values to "" rather than null.
     */
    @Override
    public void onFragmentDestroy() {
        sessionToken = "";
        sessionAmount = "";
        sessionMerchantCode = "";
        sessionMerchantUrl = "";
        sessionAuth = "";
        sessionModule = "";
        sessionRefId = "";
    }

    public class PostToMerchantCallback implements Callback {
        @Override
        public void onSuccess(HTTPResponse response) {
            int appResponseCode;
            String message = "";
            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                appResponseCode = jsonObject.getInt("ResponseCode");
                message = jsonObject.getString("ResponseDescription");

            } catch (JSONException e) {
                e.printStackTrace();
                appResponseCode = -1;
            }
            // For example, {"ResponseCode":0,"ResponseDescription":"OK"} calls
            // onPostedToMerchant("OK", 1), and the view receives the token, not "OK". Code 1 and
            // other codes report the description with the x102 suffix.
            switch (appResponseCode){
                case 0:
                    onPostedToMerchant(message, 1);
                    break;
                case 1:
                default:
                    onPostedToMerchant(message+" (ErrorCode: x102).", -1);
                    break;
                case -1:
                    onPostedToMerchant("Response could not be parsed (ErrorCode: x102).", -1);
                    break;
            }
        }
        @Override
        public void onFailed(int responseCode) {
            switch (responseCode){
                case 401:
                    onPostedToMerchant("Unauthorized (ErrorCode: x102).", -1);
                    break;
                case 403:
                    onPostedToMerchant("Connection Forbidden (ErrorCode: x102).", -1);
                    break;
                case 500:
                    onPostedToMerchant("Internal Server Error (ErrorCode: x102).", -1);
                    break;
                default:
                    onPostedToMerchant("Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x102).", -1);
                    break;
            }
        }
        @Override
        public void onConnectionNotEstablished(String message) {
            onPostedToMerchant("Connection could not be established (ErrorCode: x102).", -1);
        }
    }

    public class ApplicationValidationCallback implements Callback{
        @Override
        public void onSuccess(HTTPResponse response) {
            int appResponseCode;
            String token = "";

            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                appResponseCode = jsonObject.getInt("ResponseCode");
                // TokenId is read for every code. If ResponseCode is 1 and the key is missing, the
                // parse fails and the user sees the parse error rather than "Token is not
                // generated".
                token = jsonObject.getString("TokenId");
            } catch (JSONException e) {
                e.printStackTrace();
                appResponseCode = -1;
            }
            switch (appResponseCode){
                case 0:
                    onTokenRecieved(token, 1);
                    break;
                case 1:
                default:
                    // This callback never reads the server description, so every non-zero code
                    // gets the same fixed text.
                    onTokenRecieved("Token is not generated (ErrorCode: x101).", -1);
                    break;
                case -1:
                    onTokenRecieved("Response could not be parsed (ErrorCode: x101).", -1);
                    break;
            }
        }
        @Override
        public void onFailed(int responseCode) {
            switch (responseCode){
                case 401:
                    onTokenRecieved("Unauthorized (ErrorCode: x101).", -1);
                    break;
                case 403:
                    onTokenRecieved("Connection Forbidden (ErrorCode: x101).", -1);
                    break;
                case 500:
                    onTokenRecieved("Internal Server Error (ErrorCode: x101).", -1);
                    break;
                default:
                    onTokenRecieved("Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x101).", -1);
                    break;
            }
        }
        @Override
        public void onConnectionNotEstablished(String message) {
            // The client's message argument is ignored; a fixed text ends the chain through
            // onTokenRecieved.
            onTokenRecieved("Connection could not be established (ErrorCode: x101).", -1);
        }
    }
}
