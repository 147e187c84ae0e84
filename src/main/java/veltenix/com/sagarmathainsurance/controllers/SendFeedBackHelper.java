/*
 * Interprets the server's reply to a feedback submission and reports it to the HttpTaskListener
 * under the task id set through setTaskId. An empty reply shows a short toast and, when a listener
 * is set, reports an unknown failure with empty messages. A non-empty reply must be a JSON object.
 * A ResponseMessageCode of success forwards ResponseMessage as the result, error forwards it as
 * the failure message, and other codes are ignored. Malformed JSON or a missing key prints a stack
 * trace and shows the server error dialog.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;
import android.widget.Toast;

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
public class SendFeedBackHelper extends ParserFamily {
    private final String TAG = SendFeedBackHelper.class.getSimpleName();
    private HttpTaskListener mCallback;
    private int taskId = taskIdDefault;
    Context context;

    public SendFeedBackHelper(Context context) {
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
        AppLog.showLog(TAG, "send feedback response:::" + response);


        // Checking for empty text first keeps an empty reply on the toast-and-failure path instead
        // of the JSON error dialog.
        if (!response.isEmpty()) {
            try {
                JSONObject responseObj = new JSONObject(response);

                String status = responseObj.getString("ResponseMessageCode");
                String responseMessage = responseObj.getString("ResponseMessage");

                // Example: {"ResponseMessageCode":"Success","ResponseMessage":"Thanks"} delivers
                // "Thanks" as the result, since the code comparison ignores case.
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
        } else {

            // The toast uses the constructor's context. The listener call below is guarded, so
            // this path works even when no listener was set.
            Toast.makeText(context, "Something error !", Toast.LENGTH_SHORT).show();
            if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        }

    }

    @Override
    public Context getContext() {
        // Returns null rather than the context stored by the constructor.
        return null;
    }
}
