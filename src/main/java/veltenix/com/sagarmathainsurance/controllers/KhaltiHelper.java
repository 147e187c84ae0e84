/*
 * Parses the server reply as a JSON object and hands the whole object, not the text, to the
 * registered listener under the current task id. The full response is logged first. If the text is
 * not a valid JSON object, an error dialog is shown using the context passed to the constructor,
 * and the listener is not called. The caller sets the task id and listener before the response is
 * handled.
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

public class KhaltiHelper extends ParserFamily {
    private final String TAG = KhaltiHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;
    public KhaltiHelper (Context context){
        this.context=context;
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

    @Override
    public void handleServerResponse(String response) {
        AppLog.showLog(TAG,"khalti  response:::"+response);
        try {
            // An array or any other non-object text throws JSONException here and goes to the
            // dialog branch.
            JSONObject responseObj = new JSONObject(response);
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, responseObj);
            } else {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            // The two string resources and the dialog all use the constructor's context field. No
            // listener callback happens on this path.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
