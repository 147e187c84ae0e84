/*
 * Parses one JSON reply into either a single PaymentDTO or a failure report, both sent to the
 * HttpTaskListener set through setParserCallBack. A reply carrying ResponseMessage is always a
 * failure and is forwarded with that text. A reply without it is read as the payment record, with
 * five required string fields. Every callback carries the id set through setTaskId, so the caller
 * can match the reply to its request. Malformed JSON shows a server-error dialog built from the
 * constructor's context instead of calling the listener.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.model.PaymentDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class PayOthersPremiumHelper extends ParserFamily {
    private final String TAG = PayOthersPremiumHelper.class.getSimpleName();
    /**
     * Holds the base-class default until setTaskId is called; this value is passed back with each
     * callback.
     */
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public PayOthersPremiumHelper(Context context) {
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

            JSONObject jsonObject = new JSONObject(response);

            String status=null;

            if (jsonObject.has("ResponseMessageCode")) {
                status = jsonObject.getString("ResponseMessageCode");
            }

            // Only the presence of ResponseMessage decides the outcome. Any reply that has it is
            // treated as a failure whatever its code says, and the payment fields are never read.
            if (jsonObject.has("ResponseMessage")) {
                String responseMessage = jsonObject.getString("ResponseMessage");

                // Only an exact, case-sensitive "error" code is reported as INVALID_USER with the
                // server's text. Any other code, or none, is reported as UNKNOWN with that text.
                if ("error".equals(status)) {
                    AppLog.showLog("error occured::","error");
                    mCallback.onApiResponseFailed(this.taskId, FailureReason.INVALID_USER, responseMessage, "");
                } else if (mCallback != null) {
                    mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, responseMessage, "");
                }

            } else {
                // Reached only when ResponseMessage is absent. Each getString below throws
                // JSONException if its key is missing, so one absent field ends in the dialog
                // rather than a callback.
                PaymentDTO paymentDTO=new PaymentDTO();

                String documentNo=jsonObject.getString("DocumentNo");
                paymentDTO.setDoccumentNo(documentNo);

                String eName=jsonObject.getString("EName");
                paymentDTO.seteName(eName);

                String eAddress=jsonObject.getString("EAddress");
                paymentDTO.seteAddress(eAddress);

                String contactNo=jsonObject.getString("ContactNo");
                paymentDTO.setContactNo(contactNo);

                String amount =jsonObject.getString("Amount");
                paymentDTO.setAmount(amount);


                if (mCallback != null) {
                    // The listener receives one PaymentDTO object here, not a list.
                    mCallback.onAPiResponseObtained(taskId, paymentDTO);

                } else {

                    if (mCallback != null) {
                        mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, "", "");
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();


            // Any parse failure, including a missing payment field, lands here. The listener is
            // not called, so a caller waiting on it gets no result for this task id.
            AppUtil.showServerErrorDialog(context,
                    context.getResources().getString(R.string.server_error_text_tittle),
                    context.getResources().getString(R.string.server_error_text));

        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
