/*
 * Parses the server's JSON reply to a TPL premium calculation and passes the parsed object to the
 * registered HttpTaskListener under the stored task id. The caller sets the task id and the
 * listener first, and handleServerResponse is then called with the raw body. A reply that carries
 * ResponseMessageCode also raises an error dialog on the context given to the constructor.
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

public class TPLPropertyCalulationHelper extends ParserFamily {
    private final String TAG = TPLPropertyCalulationHelper.class.getSimpleName();
    Context context;
    /**
     * Starts at the inherited taskIdDefault until setTaskId replaces it, and the same id is passed
     * back in each listener call below.
     */
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;

    public TPLPropertyCalulationHelper(Context context) {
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


            if (jsonObject.has("TPLPremium")) {
                String tplPremium = jsonObject.getString("TPLPremium");

            }

            // Only the presence of the key is tested, not its value. Any reply carrying
            // ResponseMessageCode shows the dialog and then still reaches onAPiResponseObtained
            // below. If ResponseMessage is missing, getString throws and control lands in the
            // catch.
            if (jsonObject.has("ResponseMessageCode")) {
                String responsemsg = jsonObject.getString("ResponseMessage");
                AppUtil.showErrorDialog(context, "Please select vehicle type", responsemsg);
            }


            if (mCallback != null)
                mCallback.onAPiResponseObtained(taskId, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            // Parses the same string again. If the first parse failed, this one fails too and the
            // server-error dialog is shown instead. If the parse succeeded but a later getString
            // threw, the listener receives the reply text as an UNKNOWN failure.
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
        return context;
    }
}
