/*
 * Turns a JSON reply into either a list of PaymentDTO records or a failure report for the
 * HttpTaskListener. The reply's top-level type is checked first. An object means the server sent a
 * message instead of data. An array holds payment entries, each with six required string fields
 * including SecretKey. The id from setTaskId accompanies every callback. JSON errors go to the
 * listener as UNKNOWN, with empty texts, and no dialog is shown.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.model.PaymentDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class PaymentListHelper extends ParserFamily {
    private final String TAG = PaymentListHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public PaymentListHelper(Context context) {
        this.context = context;
    }

    @Override
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public int getTaskId() {
        return this.taskId;
    }


    @Override
    public void setParserCallBack(HttpTaskListener scheduleInfoTaskListener) {
        this.mCallback = scheduleInfoTaskListener;
    }

    @Override
    public HttpTaskListener getParserCallback() {
        return this.mCallback;
    }

    @Override
    public void handleServerResponse(String response) {


        try {
            // nextValue reads only the first JSON value, so the type check picks the branch
            // cheaply. The full string is then parsed again, as an object or as an array. An empty
            // reply makes nextValue throw, which goes to the catch below.
            Object json = new JSONTokener(response).nextValue();
            if (json instanceof JSONObject) {

                AppLog.showLog(TAG, "response is in object:::");

                JSONObject jsonObject = new JSONObject(response);
                String responseMessage = jsonObject.getString("ResponseMessage");

                // The match ignores case, so "invalid user" or "INVALID USER" also map to
                // INVALID_USER, and any other text maps to UNKNOWN. Both paths return early and
                // never reach the array parse.
                if (responseMessage.equalsIgnoreCase("Invalid User")) {
                    if (mCallback != null) {
                        mCallback.onApiResponseFailed(this.taskId, FailureReason.INVALID_USER, responseMessage, "");
                    }
                    return;
                }

                if (mCallback != null) {
                    mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, responseMessage, "");
                }
                return;

            }

            // Reached only when the first value is not an object. A string or number reply makes
            // this constructor throw, and the catch reports UNKNOWN.
            JSONArray jsonArray = new JSONArray(response);


            List<PaymentDTO> claimDTOList = new ArrayList<PaymentDTO>();


                // An empty array yields an empty list, which is still delivered as a success. A
                // missing key in any entry aborts the whole list, including entries already built.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject newsObject = jsonArray.getJSONObject(i);

                    PaymentDTO paymentDTO = new PaymentDTO();

                    String documentNo=newsObject.getString("DocumentNo");
                    paymentDTO.setDoccumentNo(documentNo);

                    String eName=newsObject.getString("EName");
                    paymentDTO.seteName(eName);

                    String eAddress=newsObject.getString("EAddress");
                    paymentDTO.seteAddress(eAddress);

                    String contactNo=newsObject.getString("ContactNo");
                    paymentDTO.setContactNo(contactNo);

                    String secretKey=newsObject.getString("SecretKey");
                    paymentDTO.setSecretKey(secretKey);

                    String amount =newsObject.getString("Amount");
                    paymentDTO.setAmount(amount);

                    claimDTOList.add(paymentDTO);
                }


                if (mCallback != null) {
                    // The whole list goes out in one call, in the order the server sent it.
                    mCallback.onAPiResponseObtained(taskId, claimDTOList);

                } else {

                    if (mCallback != null) {
                        mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, "", "");
                    }
                }


        } catch (JSONException e) {
            // Parse failures here print a stack trace. No dialog is shown; the callback is told the
            // request failed.
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, "", "");
            }
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
