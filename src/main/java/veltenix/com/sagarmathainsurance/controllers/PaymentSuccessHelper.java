/*
 * Interprets the JSON status reply after a payment and tells the HttpTaskListener whether it
 * succeeded. Both ResponseMessageCode and ResponseMessage must be present. The code, compared
 * ignoring case, picks success, where the message text is delivered as the result, or error, where
 * the same text is reported as UNKNOWN. The raw reply is logged before parsing. Malformed JSON
 * shows a server-error dialog through the constructor's context.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class PaymentSuccessHelper extends ParserFamily {
    private final String TAG = PaymentSuccessHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public PaymentSuccessHelper(Context context) {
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

        AppLog.showLog(TAG, "payment response::::" + response);

        String status, responseMessage;

        try {
            JSONObject responseObj = new JSONObject(response);
            status = responseObj.getString("ResponseMessageCode");
            responseMessage = responseObj.getString("ResponseMessage");

            // A code other than success or error, such as an empty string or "pending", matches
            // neither branch, and the listener is not called at all.
            if ("success".equalsIgnoreCase(status)) {
                if (mCallback != null) {
                    mCallback.onAPiResponseObtained(taskId, responseMessage);
                }

            } else if ("error".equalsIgnoreCase(status)) {
                if (mCallback != null) {
                    // This reads the same key already held in responseMessage, so the text matches
                    // the one read above.
                    String message = responseObj.getString("ResponseMessage");
                    mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, message, "");
                }
            }
        } catch (JSONException e) {
            // Also reached when either key is missing, because getString throws JSONException for
            // absent keys.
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
