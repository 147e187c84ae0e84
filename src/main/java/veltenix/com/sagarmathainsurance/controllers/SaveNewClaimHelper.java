/*
 * Handles the server's reply to saving a new claim by parsing the text as a JSON object, whose
 * ResponseMessageCode selects the callback on the HttpTaskListener given through
 * setParserCallBack. With code success, ResponseMessage becomes the result. With code error, it
 * becomes the failure message, and with any other code nothing is reported. Unparseable text or a
 * missing key prints a stack trace and shows the server error dialog, built from string resources
 * and the constructor's context.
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
public class SaveNewClaimHelper extends ParserFamily {
    private final String TAG = SaveNewClaimHelper.class.getSimpleName();
    private HttpTaskListener mCallback ;
    private int taskId = taskIdDefault;
    Context context;

    public SaveNewClaimHelper(Context context) {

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

            String status = responseObj.getString("ResponseMessageCode");
            String responseMessage = responseObj.getString("ResponseMessage");

            // Matching ignores case, so "ERROR" also takes the failure branch. When the listener
            // is null, both callbacks are skipped without any other notice.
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

            // An empty reply also reaches this point, since an empty string is not valid JSON.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        // Returns null. The stored context is used only for the dialog above.
        return null;
    }
}
