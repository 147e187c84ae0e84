/*
 * Reads a single JSON object whose ResponseMessageCode decides the outcome: "success" passes the
 * ResponseMessage string to the listener as the result, and "error" passes it as an UNKNOWN
 * failure message. The comparison ignores case, so "SUCCESS" counts too. Any other code produces
 * no callback, and malformed JSON shows the server-error dialog from the held Context.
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

public class ChangePasswordHelper extends ParserFamily {
    Context context;
    private final String TAG = ChangePasswordHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;

    public ChangePasswordHelper(Context context) {
        this.context = context;
    }


    @Override
    public void setTaskId(int taskId) {

        this.taskId = taskId;

    }

    @Override
    public int getTaskId() {

        return taskId;
    }

    @Override
    public void setParserCallBack(HttpTaskListener httpTaskListener) {

        mCallback = httpTaskListener;

    }

    @Override
    public HttpTaskListener getParserCallback() {

        return mCallback;
    }

    @Override
    public void handleServerResponse(String response) {
        // Logs the raw reply before parsing, so it appears even when parsing then fails.
        AppLog.showLog(TAG, "forgetPassword response:::" + response);

        try {
            JSONObject responseObj = new JSONObject(response);

            String status = responseObj.getString("ResponseMessageCode");
            // Both keys are required; if either is missing, getString throws and the dialog is
            // shown instead of any callback.
            String responseMessage = responseObj.getString("ResponseMessage");
            if ("success".equalsIgnoreCase(status)) {

                if (mCallback != null) {
                    mCallback.onAPiResponseObtained(taskId, responseMessage);
                }
            }

            else if ("error".equalsIgnoreCase(status)) {


                if (mCallback != null) {
                    // The message is read again from the same key, so it equals responseMessage.
                    String message = responseObj.getString("ResponseMessage");
                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, message, "");
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Needs the Context passed to the constructor, whose resources supply the dialog title
            // and body.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
