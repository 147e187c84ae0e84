/*
 * Runs a payment in two steps: performPayment first, then confirmPayment for the returned
 * transaction id after a 5-second delay on the main looper. validatePaymentParams stores the
 * credentials, merchant code, reference id, msisdn and module in fields. confirmPayment reuses
 * those fields, so validatePaymentParams must run before any confirmation. PaymentCallback handles
 * the first response and schedules the confirmation. ConfirmCallback handles the confirmation and,
 * on a first pending answer (ResponseCode 1), schedules one more after another 5 seconds. The view
 * receives onPaymentResultRecieved with status 100 on success, 101 if the payment is still pending
 * after the retry, and -1 with an error text otherwise.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import android.os.Handler;
import android.os.Looper;

import com.swifttech.httpclient.Callback;
import com.swifttech.httpclient.HTTPResponse;
import com.velvivan.imepaysdk.network.OTPValidationFragmentHTTPClient;
import com.velvivan.imepaysdk.presentation.abs.OTPValidationFragmentContract;
import com.velvivan.imepaysdk.presentation.interactor.OTPValidationFragmentInteractor;
import com.velvivan.imepaysdk.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPValidationFragmentPresenterImpl implements OTPValidationFragmentContract, OTPValidationFragmentInteractor{

    /**
     * These cache the inputs of validatePaymentParams for confirmPayment, which runs from delayed
     * runnables after that call has returned.
     */
    private String _uname ="";
    private String _password ="";
    private String _merchantCode = "";

    private String _refId = "";
    private String _msisdn = "";
    private String _module = "";
    /**
     * Set by PaymentCallback on success. The delayed runnables read it, and ConfirmCallback
     * returns it to the view on status 100 or 101.
     */
    private String _transactionId = "";

    /**
     * Allows one retry of a pending confirmation. The first pending answer clears it, and nothing
     * in this class sets it back to true, so a later pending answer on the same instance is
     * reported at once.
     */
    private boolean firstTimeConfirm = true;

    private String TAG = "PAYMENTHTTP";
    private OTPValidationFragmentViewContract confirmationFragmentViewContract;
    private OTPValidationNetworkInteractor confirmationNetworKInteractor;

    public OTPValidationFragmentPresenterImpl(OTPValidationFragmentViewContract listener){
        confirmationFragmentViewContract =listener;
        confirmationNetworKInteractor = new OTPValidationFragmentHTTPClient(this);
    }

    /**
     * The session fields are stored before the token check, so confirmPayment has them later.
     * amount, pin and tokenId go only to the first request and are not kept.
     */
    @Override
    public void validatePaymentParams(String uname, String password, String merchantCode, String module, String amount, String refId, String msisdn, String pin, String tokenId) {
        _uname = uname;
        _password = password;
        _merchantCode = merchantCode;
        _refId = refId;
        _msisdn = msisdn;
        _module = module;

        confirmationFragmentViewContract.showLoadingDialog(true, "Processing Payment Request...");
        // An empty token closes the dialog that was just opened and reports "Token is not
        // generated" with status -1, and no request is sent. A null tokenId would throw here.
        if(tokenId.length() == 0){
            confirmationFragmentViewContract.showLoadingDialog(false, "");
            confirmationFragmentViewContract.onPaymentResultRecieved("", "Token is not generated", -1);
            return;
        }

        String auth = "Basic "+ GeneralUtils.getConvertedStringBase64(uname,password);
        String module_val = GeneralUtils.getConvertedStringBase64(_module);
        confirmationNetworKInteractor.performPayment(auth, merchantCode, module_val, amount, refId, msisdn, pin, tokenId, new PaymentCallback());
    }


    /**
     * Rebuilds the auth header and encoded module from the cached fields rather than taking them
     * as arguments, because it is called from postDelayed runnables.
     */
    private void confirmPayment(String transactionId) {
        String auth = "Basic "+ GeneralUtils.getConvertedStringBase64(_uname,_password);
        String module_val = GeneralUtils.getConvertedStringBase64(_module);
        confirmationNetworKInteractor.confirmPayment(auth, _merchantCode, module_val, transactionId, _refId, _msisdn, new ConfirmCallback());
    }

    public class PaymentCallback implements Callback{
        @Override
        public void onSuccess(HTTPResponse response) {
            int appResponseCode;
            String appResponseString = "";
            String transactionId = "";

            // A missing key, including TransactionId, fails the whole parse and yields -1, even
            // when ResponseCode was 0.
            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                appResponseCode = jsonObject.getInt("ResponseCode");
                appResponseString = jsonObject.getString("ResponseDescription");
                transactionId = jsonObject.getString("TransactionId");
            } catch (JSONException e) {
                e.printStackTrace();
                appResponseCode = -1;
            }
            // 0 is success and -1 is the parse marker. Code 1 and any unlisted value share the
            // branch that reports the server description. Java matches cases by value, so placing
            // default above -1 does not capture -1.
            switch (appResponseCode){
                case 0://SUCCESS
                    _transactionId = transactionId;
                    confirmationFragmentViewContract.showLoadingDialog(false, "");
                    // Closing and reopening the dialog changes its text, so the user sees the
                    // confirming stage during the 5-second wait.
                    confirmationFragmentViewContract.showLoadingDialog(true, "Confirming Payment Request...");
                    // A Handler on the main looper runs the runnable on the main thread, whichever
                    // thread delivered this response. The 5000 ms delay comes before the first
                    // confirmation request.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            confirmPayment(_transactionId);
                        }
                    }, 5000);
                    break;
                case 1:
                default:
                    confirmationFragmentViewContract.showLoadingDialog(false, "");
                    confirmationFragmentViewContract.onPaymentResultRecieved("", appResponseString+" (ErrorCode: x104).", -1);
                    break;
                case -1:
                    confirmationFragmentViewContract.showLoadingDialog(false, "");
                    confirmationFragmentViewContract.onPaymentResultRecieved("", "Response could not be parsed (ErrorCode: x104).", -1);
                    break;
            }

        }
        @Override
        public void onFailed(int responseCode) {
            // Same HTTP status mapping as the other presenters, with the x104 suffix.
            confirmationFragmentViewContract.showLoadingDialog(false, "");
            switch (responseCode){
                case 401:
                    confirmationFragmentViewContract.onPaymentResultRecieved("","Unauthorized (ErrorCode: x104).", -1);
                    break;
                case 403:
                    confirmationFragmentViewContract.onPaymentResultRecieved("","Connection Forbidden (ErrorCode: x104).", -1);
                    break;
                case 500:
                    confirmationFragmentViewContract.onPaymentResultRecieved("","Internal Server Error (ErrorCode: x104).", -1);
                    break;
                default:
                    confirmationFragmentViewContract.onPaymentResultRecieved("","Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x104).", -1);
                    break;
            }
        }
        @Override
        public void onConnectionNotEstablished(String message) {
            confirmationFragmentViewContract.showLoadingDialog(false, "");
            confirmationFragmentViewContract.onPaymentResultRecieved("","Connection could not be established (ErrorCode: x104).", -1);

        }
    }

    public class ConfirmCallback implements Callback{
        @Override
        public void onSuccess(HTTPResponse response) {
            int appResponseCode;
            String appResponseString = "";

            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                appResponseCode = jsonObject.getInt("ResponseCode");
                appResponseString = jsonObject.getString("ResponseDescription");
            } catch (JSONException e) {
                e.printStackTrace();
                appResponseCode = -1;
            }

            // For example, 0 gives status 100 with the transaction id and the plain description. A
            // first 1 changes nothing on screen and confirms again 5 s later with the dialog still
            // open. A second 1 gives status 101 with the id. Any other code gives status -1.
            switch (appResponseCode){
                case -1:
                    confirmationFragmentViewContract.showLoadingDialog(false, "");
                    confirmationFragmentViewContract.onPaymentResultRecieved("", "Response could not be parsed (ErrorCode: x105).", -1);
                    break;
                case 0: //SUCCESS
                    confirmationFragmentViewContract.showLoadingDialog(false, "");
                    confirmationFragmentViewContract.onPaymentResultRecieved(_transactionId, appResponseString, 100);
                    break;
                case 1://Pending
                    // Trace: pending at 5 s, then pending again at about 10 s plus request time,
                    // and the view then gets status 101.
                    if(firstTimeConfirm) {
                        firstTimeConfirm = false;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                confirmPayment(_transactionId);
                            }
                        }, 5000);
                    }
                    else{
                        confirmationFragmentViewContract.showLoadingDialog(false, "");
                        confirmationFragmentViewContract.onPaymentResultRecieved(_transactionId, appResponseString, 101);
                    }
                    break;
                default:
                    confirmationFragmentViewContract.showLoadingDialog(false, "");
                    confirmationFragmentViewContract.onPaymentResultRecieved("", appResponseString+" (ErrorCode: x105).", -1);
                    break;
            }
        }
        @Override
        public void onFailed(int responseCode) {
            // Same mapping as in PaymentCallback. After a successful payment step, this path
            // reports status -1 with an empty transaction id.
            confirmationFragmentViewContract.showLoadingDialog(false, "");
            switch (responseCode){
                case 401:
                    confirmationFragmentViewContract.onPaymentResultRecieved("","Unauthorized (ErrorCode: x105).", -1);
                    break;
                case 403:
                    confirmationFragmentViewContract.onPaymentResultRecieved("","Connection Forbidden (ErrorCode: x105).", -1);
                    break;
                case 500:
                    confirmationFragmentViewContract.onPaymentResultRecieved("","Internal Server Error (ErrorCode: x105).", -1);
                    break;
                default:
                    confirmationFragmentViewContract.onPaymentResultRecieved("","Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x105).", -1);
                    break;
            }
        }
        @Override
        public void onConnectionNotEstablished(String message) {
            confirmationFragmentViewContract.showLoadingDialog(false, "");
            // The transaction id is not passed on this path either, even though the payment
            // request already succeeded.
            confirmationFragmentViewContract.onPaymentResultRecieved("","Connection could not be established (ErrorCode: x105).", -1);
        }
    }

}
