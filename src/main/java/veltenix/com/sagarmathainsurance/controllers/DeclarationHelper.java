/*
 * Logs the raw server response and passes it unparsed to the registered HttpTaskListener as the
 * success result, tagged with the current task id. The caller sets the id and listener before the
 * response arrives.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class DeclarationHelper extends ParserFamily {
    private final String TAG = DeclarationHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public DeclarationHelper(Context context) {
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
        AppLog.showLog(TAG, "login response:::" + response);
        // Any body, including an empty one, is delivered as a success with the String itself as
        // the result; mCallback is dereferenced unchecked, so it must be set first.
        mCallback.onAPiResponseObtained(taskId, response);

    }

    @Override
    public Context getContext() {
        return null;
    }
}
