/*
 * Reads the status code and message from a JSON reply and reports the outcome to the registered
 * listener under the current task id. A code of "success", in any letter case, sends the message
 * text as the result. "error" sends the same text as an UNKNOWN failure. Any other code triggers
 * neither callback. Malformed JSON or a missing key shows an error dialog through the
 * constructor's context instead.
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

public class LogOutHelper extends ParserFamily {
    private final String TAG = LogOutHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public LogOutHelper(Context context) {
        this.context = context;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setParserCallBack(HttpTaskListener httpTaskListener) {
        mCallback = httpTaskListener;
    }

    @Override
    public HttpTaskListener getParserCallback() {
        return mCallback;
    }

    public void handleServerResponse(String response) {
        AppLog.showLog(TAG, "login response:::" + response);
        try {
            JSONObject responseObj = new JSONObject(response);

            // Both keys must be present, because getString throws JSONException on a missing key.
            // A reply with a code but no message therefore ends in the dialog, not in either
            // callback.
            String status = responseObj.getString("ResponseMessageCode");
            String responseMessage = responseObj.getString("ResponseMessage");
            // The match ignores case, so "Success" and "SUCCESS" both count as success.
            if ("success".equalsIgnoreCase(status)) {
                if (mCallback != null) {
                    mCallback.onAPiResponseObtained(taskId, responseMessage);
                }
            } else if ("error".equalsIgnoreCase(status)) {
                if (mCallback != null) {
                    String message = responseObj.getString("ResponseMessage");
                    // The reason is always UNKNOWN here. The server's message is the only detail
                    // the listener gets, and the last argument is empty.
                    mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, message, "");
                }
            }


        } catch (JSONException e) {
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
