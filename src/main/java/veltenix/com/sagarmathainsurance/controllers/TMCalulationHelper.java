/*
 * Parses the reply to a calculation request and passes the whole JSON object to the
 * HttpTaskListener under the task id set by setTaskId. The reply counts as a result only when it
 * is a JSON object holding both Amount and AmountInWord. A JSON object missing either key is
 * reported as a failure whose message is the object's own JSON text. A reply that is not JSON at
 * all shows the server error dialog.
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

/**
 * <p>This class implements the methods defined in the <code>ParserFamily</code> abstract class.</p>
 * <p>It parses the server response and passes the result on through <code>HttpTaskListener</code>.</p>
 */
public class TMCalulationHelper extends ParserFamily {
    private final String TAG = TMCalulationHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    Context context;

    public TMCalulationHelper(Context context)  {
        this.context =context;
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

        try {

            final JSONObject jsonObject = new JSONObject(response);

            // Reading both values with getString acts as the check, because a missing key throws
            // and moves handling to the catch block.
            final String amount = jsonObject.getString("Amount");
            final String amountInWord = jsonObject.getString("AmountInWord");



            if(mCallback!=null){

                mCallback.onAPiResponseObtained(taskId,jsonObject);

            }

        } catch (JSONException e) {

            e.printStackTrace();

            try {

                // parse server message

                if(mCallback!=null) {

                    // The reply is parsed again to tell the two failure kinds apart.
                    // {"ResponseMessage":"x"} parses, so its text goes to onApiResponseFailed,
                    // while plain text such as "error" throws again and shows the dialog. With no
                    // listener set, neither happens.
                    final JSONObject jsonObject = new JSONObject(response);

                    mCallback.onApiResponseFailed(taskId,FailureReason.UNKNOWN,jsonObject.toString(),"");
                }



            } catch (JSONException e1) {

                AppUtil.showServerErrorDialog(context,context.getResources().getString(R.string.server_error_text_tittle),context.getResources().getString(R.string.server_error_text));
            }


        }

    }

    @Override
    public Context getContext() {
        return context;
    }
}
