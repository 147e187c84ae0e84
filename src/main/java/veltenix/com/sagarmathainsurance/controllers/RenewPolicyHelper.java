/*
 * Parses the reply to a policy renewal as a JSON object and routes it by ResponseMessageCode to
 * the HttpTaskListener set through setParserCallBack, tagged with the task id from setTaskId. A
 * success code hands over ResponseMessage as the result, and an error code hands it over as a
 * failure message. Other codes produce no callback. Text that is not a JSON object with both keys,
 * including an empty string, prints a stack trace and shows the server error dialog.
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

/**
 * <p>This class implements the methods defined in the <code>ParserFamily</code> abstract class.</p>
 * <p>It parses the server response and passes the result on through <code>HttpTaskListener</code>.</p>
 */
public class RenewPolicyHelper extends ParserFamily {
    private final String TAG = RenewPolicyHelper.class.getSimpleName();
    private HttpTaskListener mCallback ;
    private int taskId = taskIdDefault;
    Context context;

    public RenewPolicyHelper(Context context) {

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
        AppLog.showLog(TAG, "forgetPassword response:::" + response);

        try {

            // Both ResponseMessageCode and ResponseMessage are required here, because getString
            // throws for either missing key even when the code alone would decide the outcome.
            JSONObject responseObj = new JSONObject(response);

            String status = responseObj.getString("ResponseMessageCode");
            String responseMessage = responseObj.getString("ResponseMessage");

            if ("success".equalsIgnoreCase(status)) {


                if (mCallback != null) {

                    mCallback.onAPiResponseObtained(taskId, responseMessage);

                }
            } else if ("error".equalsIgnoreCase(status)) {

                if (mCallback != null) {

                    String message = responseObj.getString("ResponseMessage");
                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, message, "");

                }
            }

        } catch (JSONException e) {

            e.printStackTrace();

            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        // Returns null, not the context kept for the error dialog, so callers using getContext get
        // no context from this helper.
        return null;
    }
}
