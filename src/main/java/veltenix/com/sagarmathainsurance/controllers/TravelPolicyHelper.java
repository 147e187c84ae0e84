/*
 * Parses the JSON reply to a travel policy request and routes it to the registered
 * HttpTaskListener as a success or a failure, depending on ResponseMessageCode. The task id and
 * the listener are set beforehand and are passed back on whichever callback fires. A body that
 * cannot be parsed as JSON falls back to a server-error dialog on the context given to the
 * constructor.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class TravelPolicyHelper extends ParserFamily {
    private final String TAG = TravelPolicyHelper.class.getSimpleName();
    /**
     * Holds the inherited default until setTaskId is called, and is echoed in every listener call
     * so the caller can tell which request answered.
     */
    private int taskId = taskIdDefault;
    Context context;
    private HttpTaskListener mCallback;

    public TravelPolicyHelper(Context context) {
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
        try {
            JSONObject jsonObject = new JSONObject(response);

            // A missing ResponseMessageCode throws and takes the failure path. The match against
            // "success" is exact and case-sensitive. Any other value reaches the listener as a failure.
            String isSuccess=jsonObject.getString("ResponseMessageCode");

            // With no listener registered neither branch runs, and the parsed reply is dropped
            // without any dialog.
            if (mCallback != null&&isSuccess.equals("success"))
                mCallback.onAPiResponseObtained(taskId, jsonObject);
            else if (mCallback != null)
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, jsonObject.toString(), "");

        } catch (JSONException e) {
            e.printStackTrace();

            // The body is parsed again. A body that is not JSON fails a second time and shows the
            // dialog instead. A JSON body that only lacked ResponseMessageCode parses fine here
            // and is reported to the listener as an UNKNOWN failure.
            try {
                if (mCallback != null)
                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, new JSONObject(response).toString(), "");
            } catch (JSONException e1) {
                AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
