/*
 * Passes the raw server response text straight to the registered HttpTaskListener under the
 * current task id, with no parsing. The caller sets the task id and listener before the response
 * arrives. getContext returns the context given to the constructor.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;

public class KYCDetailHelper extends ParserFamily {
    private final String TAG = KYCDetailHelper.class.getSimpleName();
    /**
     * Starts at the inherited taskIdDefault until setTaskId is called. It is sent back on each
     * listener call, so one listener can tell several requests apart.
     */
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public KYCDetailHelper(Context context) {
        this.context = context;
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

    /**
     * The text is delivered exactly as received. If no listener is registered, the response is not
     * reported anywhere.
     */
    public void handleServerResponse(String response) {
        if (mCallback != null) {
            mCallback.onAPiResponseObtained(taskId, response);
        } else {
            if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        }
    }
@Override
    public Context getContext(){
        return this.context;
}
}
