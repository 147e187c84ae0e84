/*
 * Reads a JSON status reply and routes it by its ResponseMessageCode: success passes the
 * ResponseMessage text to the listener as the result, and error passes the same text as a failure
 * message. A reply that is not valid JSON or lacks either key shows a server error dialog through
 * the constructor's context.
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

public class ForgetPasswordHelper extends ParserFamily {

    private final String TAG = ForgetPasswordHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public ForgetPasswordHelper(Context context) {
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

            JSONObject responseObj = new JSONObject(response);
            String status = responseObj.getString("ResponseMessageCode");
            // Read before the status check, so a reply without ResponseMessage throws even when
            // the code is success.
            String responseMessage=responseObj.getString("ResponseMessage");
            // Both codes are compared ignoring case, so SUCCESS or Error also match; any other
            // code triggers no callback at all.
            if ("success".equalsIgnoreCase(status)) {
                if (mCallback != null) {
                    mCallback.onAPiResponseObtained(taskId, responseMessage);

                }

            }
            else if("error".equalsIgnoreCase(status)){
                if (mCallback != null) {
                    String message = responseObj.getString("ResponseMessage");
                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN,message,"");
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();
            // The listener is not notified of a parse failure; only the dialog appears.
            AppUtil.showServerErrorDialog(context,context.getResources().getString(R.string.server_error_text_tittle),context.getResources().getString(R.string.server_error_text));
        }
    }


    @Override
    public Context getContext() {
        return null;
    }
}
