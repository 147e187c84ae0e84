/*
 * Parses the reply to a refer request and reports it to the HttpTaskListener set through
 * setParserCallBack, tagged with the task id from setTaskId. The reply must be a JSON object whose
 * ResponseMessageCode decides the outcome. A code of success passes ResponseMessage on as the
 * result, a code of error passes it on as a failure message, and any other code reports nothing.
 * An empty reply shows a short toast and reports a failure. A reply that does not parse shows the
 * server error dialog, using the context given to the constructor.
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
public class ReferHelper extends ParserFamily {
    private final String TAG = ReferHelper.class.getSimpleName();
    /**
     * Holds the inherited taskIdDefault until setTaskId is called, so each callback carries
     * whichever id was set most recently before the reply is handled.
     */
    private int taskId = taskIdDefault;
    Context context;

    public ReferHelper(Context context) {
        this.context = context;
    }

    private HttpTaskListener mCallback;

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
        AppLog.showLog(TAG, "refer response:::" + response);
        // Empty text is caught here because new JSONObject("") would throw and take the dialog
        // path instead of the failure callback.
        if (!response.isEmpty()) {
            try {

                JSONObject responseObj = new JSONObject(response);

                String status = responseObj.getString("ResponseMessageCode");
                String responseMessage = responseObj.getString("ResponseMessage");

                // The code is compared ignoring case, so "Success" and "SUCCESS" both match, and a
                // code that is neither success nor error falls through with no callback.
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

                AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
            }
        } else {

            Toast.makeText(context, "Something error !", Toast.LENGTH_SHORT).show();
            mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
        }

    }

    @Override
    public Context getContext() {
        return context;
    }
}
