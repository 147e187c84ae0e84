/*
 * Reads the server's sign-up reply as a JSON object and passes the outcome to the HttpTaskListener
 * registered with setParserCallBack, tagged with the task id from setTaskId. ResponseMessageCode
 * chooses the path. A code of success hands ResponseMessage over as the result, and a code of
 * error hands it over as a failure message with reason UNKNOWN. Any other code ends the call with
 * no callback. A reply that is not valid JSON or lacks either key prints a stack trace and shows
 * the server error dialog.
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
public class SignUpHelper extends ParserFamily {
    private final String TAG = SignUpHelper.class.getSimpleName();
    private HttpTaskListener mCallback;
    private int taskId = taskIdDefault;
    Context context;

    public SignUpHelper(Context context) {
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
        AppLog.showLog(TAG, "signUp response:::" + response);

        try {

            JSONObject responseObj = new JSONObject(response);

            // Both keys are read before the branch, so a reply carrying only ResponseMessageCode
            // fails as a parse error rather than reaching either callback.
            String status = responseObj.getString("ResponseMessageCode");
            String responseMessage = responseObj.getString("ResponseMessage");

            if ("success".equalsIgnoreCase(status)) {


                if (mCallback != null) {

                    mCallback.onAPiResponseObtained(taskId, responseMessage);

                }
            } else if ("error".equalsIgnoreCase(status)) {

                if (mCallback != null) {

                    String message = responseObj.getString("ResponseMessage");
                    // The failure reason is UNKNOWN and the fourth argument is left empty.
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
        // Returns null, not the context kept for the error dialog.
        return null;
    }
}
