/*
 * Forwards the raw response text unchanged to the registered listener with the current task id, so
 * any parsing is left to the listener. The task id and listener must be set before
 * handleServerResponse runs. getContext returns the context given at construction.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;

public class PACalulationHelper extends ParserFamily {
    private final String TAG = PACalulationHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public PACalulationHelper(Context context) {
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

    @Override
    public void handleServerResponse(String response) {
        // If no listener is registered, the response is not reported anywhere.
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
