/*
 * Handles a single JSON object response carrying a ResponseMessageCode and a ResponseMessage. A
 * code of "success", in any letter case, sends the message text to the registered HttpTaskListener
 * as the result; a code of "error" reports a failure carrying that message. Malformed JSON shows a
 * server error dialog from the stored Context, and an empty body shows a short toast. The caller
 * sets the task id and listener first.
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

public class EnquiryHelper extends ParserFamily {
    private final String TAG = LoginHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public EnquiryHelper(Context context) {
        this.context = context;
    }

    @Override
    public void setTaskId(int id) {
        taskId = id;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void setParserCallBack(HttpTaskListener listener) {
        mCallback = listener;
    }

    @Override
    public HttpTaskListener getParserCallback() {
        return mCallback;
    }

    @Override
    public void handleServerResponse(String response) {

        // A null response would throw here, so the caller must pass at least an empty string.
        if (!response.isEmpty()) {

            AppLog.showLog(TAG, "enquiry response:::" + response);

            if (!response.isEmpty()) {

                try {
                    // The body must be a JSON object; an array or plain text throws into the
                    // catch.
                    JSONObject responseObj = new JSONObject(response);

                    // Both keys must be present; a missing one throws and leads to the dialog.
                    String status = responseObj.getString("ResponseMessageCode");
                    String responseMessage = responseObj.getString("ResponseMessage");

                    // The match ignores case, so "SUCCESS" also counts; a code that is neither
                    // success nor error, e.g. "pending", reaches no branch and the listener is not
                    // called.
                    if ("success".equalsIgnoreCase(status)) {

                        if (mCallback != null) {

                            // The result passed on is the message text, not the parsed object.
                            mCallback.onAPiResponseObtained(taskId, responseMessage);
                        }

                    } else if ("error".equalsIgnoreCase(status)) {
                        if (mCallback != null) {
                            String message = responseObj.getString("ResponseMessage");
                            // The server message travels in the third argument; the fourth is left
                            // empty.
                            mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, message, "");
                        }


                    }
                } catch (JSONException ex) {

                    // The listener is not told of a parse failure; only the dialog appears.
                    AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle),
                            context.getResources().getString(R.string.server_error_text));
                }

            } else {
                Toast.makeText(context, "Something error !", Toast.LENGTH_SHORT).show();
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");

            }

        } else {
            // An empty body only shows the toast; the listener is not notified.
            Toast.makeText(context, "Something error !", Toast.LENGTH_SHORT).show();


        }


    }

    @Override
    public Context getContext() {
        return null;
    }
}
