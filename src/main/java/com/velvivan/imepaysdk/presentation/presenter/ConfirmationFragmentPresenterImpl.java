/*
 * Requests a one-time code for a wallet payment and passes the result to the view. The constructor
 * creates the HTTP client with this presenter as its listener. proceedToRequestOTP shows a loading
 * dialog, builds a Basic authorization header and an encoded module value, and sends the request
 * with a new OTPRequestCallback. Each path through that callback first closes the dialog and then
 * calls onOTPRecieved once. It passes the code and status 1 only when the server answers
 * ResponseCode 100, and otherwise an empty code with status -1.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import com.swifttech.httpclient.Callback;
import com.swifttech.httpclient.HTTPResponse;
import com.velvivan.imepaysdk.network.ConfirmationFragmentHTTPClient;
import com.velvivan.imepaysdk.presentation.abs.ConfirmationFragmentContract;
import com.velvivan.imepaysdk.presentation.interactor.ConfirmationFragmentInteractor;
import com.velvivan.imepaysdk.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmationFragmentPresenterImpl implements ConfirmationFragmentContract, ConfirmationFragmentInteractor{

    private String TAG = "PAYMENTHTTP";
    private ConfirmationFragmentViewContract confirmationFragmentViewContract;
    private ConfirmationNetworKInteractor confirmationNetworKInteractor;

    public ConfirmationFragmentPresenterImpl(ConfirmationFragmentViewContract listener){
        confirmationFragmentViewContract =listener;
        // Passing this lets the client report back through the interactor interface. Every
        // callback path dereferences the view reference stored just above, so the listener must
        // not be null.
        confirmationNetworKInteractor = new ConfirmationFragmentHTTPClient(this);
    }

    @Override
    public void proceedToRequestOTP(String msisdn, String walletPin, String merchantCode, String module, String uname, String password) {
        // Each branch of OTPRequestCallback closes this dialog, so any callback path added later
        // must close it as well.
        confirmationFragmentViewContract.showPaymentLoadingDialog(true, "Requesting for OTP Code...");

        // The header value is the helper's Base64 form of the username and password after the
        // "Basic " scheme. The module is encoded separately and sent as its own argument.
        String auth = "Basic "+ GeneralUtils.getConvertedStringBase64(uname,password);
        String module_val = GeneralUtils.getConvertedStringBase64(module);
        confirmationNetworKInteractor.requestForOTP(msisdn, walletPin, merchantCode, auth, module_val, new OTPRequestCallback());

    }

    /**
     * Turns one HTTP outcome into a single onOTPRecieved call. Transport errors arrive through
     * onFailed or onConnectionNotEstablished and never reach JSON parsing.
     */
    public class OTPRequestCallback implements Callback{
        @Override
        public void onSuccess(HTTPResponse response) {

            confirmationFragmentViewContract.showPaymentLoadingDialog(false, "");
            int appResponseCode;
            String appResponseString = "";
            String otpCode = "";

            // org.json throws when a key is absent, so a success body without "Otp" counts as
            // unparsable even if ResponseCode was already read.
            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                appResponseCode = jsonObject.getInt("ResponseCode");
                appResponseString = jsonObject.getString("ResponseDescription");
                // Otp is read only for code 100. For any other code otpCode stays "" and the view
                // receives an empty code.
                if (appResponseCode == 100) otpCode = jsonObject.getString("Otp");

            } catch (JSONException e) {
                e.printStackTrace();
                // -1 marks a body that could not be parsed. For example, a body of "{}" makes
                // getInt throw, so the view gets "Response could not be parsed".
                appResponseCode = -1;
            }

            // Only 100 gives status 1. Codes 101, 102, 115 and any other value pass the server's
            // description with the suffix and status -1. For example,
            // {"ResponseCode":102,"ResponseDescription":"Invalid PIN"} becomes "Invalid PIN
            // (ErrorCode: x103)."
            switch (appResponseCode){
                case 100:
                    confirmationFragmentViewContract.onOTPRecieved(otpCode, appResponseString+" (ErrorCode: x103).", 1);
                    break;
                case 101:
                    confirmationFragmentViewContract.onOTPRecieved("", appResponseString+" (ErrorCode: x103).", -1);
                    break;
                case 102:
                    confirmationFragmentViewContract.onOTPRecieved("",appResponseString+" (ErrorCode: x103).", -1);
                    break;
                case -1:
                    confirmationFragmentViewContract.onOTPRecieved("","Response could not be parsed (ErrorCode: x103).", -1);
                    break;
                case 115:
                    confirmationFragmentViewContract.onOTPRecieved("",appResponseString+" (ErrorCode: x103).", -1);
                    break;
                default:
                    confirmationFragmentViewContract.onOTPRecieved("",appResponseString+" (ErrorCode: x103).", -1);
                    break;
            }


        }
        @Override
        public void onFailed(int responseCode) {

            confirmationFragmentViewContract.showPaymentLoadingDialog(false, "");

            // responseCode is the HTTP status reported by the client. 401, 403 and 500 get fixed
            // texts, and every other status gets the generic text.
            switch (responseCode){
                case 401:
                    confirmationFragmentViewContract.onOTPRecieved("","Unauthorized (ErrorCode: x103).", -1);
                    break;
                case 403:
                    confirmationFragmentViewContract.onOTPRecieved("","Connection Forbidden (ErrorCode: x103).", -1);
                    break;
                case 500:
                    confirmationFragmentViewContract.onOTPRecieved("","Internal Server Error (ErrorCode: x103).", -1);
                    break;
                default:
                    confirmationFragmentViewContract.onOTPRecieved("","Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x103).", -1);
                    break;
            }
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            confirmationFragmentViewContract.showPaymentLoadingDialog(false, "");
            // The client's message argument is not shown to the user; a fixed text is reported
            // instead.
            confirmationFragmentViewContract.onOTPRecieved("","Connection could not be established (ErrorCode: x103).", -1);
        }
    }
}
