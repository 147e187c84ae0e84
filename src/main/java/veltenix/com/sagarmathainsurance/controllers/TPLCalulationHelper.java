/*
 * Parses the reply to a TPL calculation as a JSON object and forwards the whole object as a result
 * to the HttpTaskListener under the task id from setTaskId. If the object carries
 * ResponseMessageCode, its ResponseMessage is first shown in an error dialog, and the object is
 * still forwarded afterwards. Text that is not a JSON object shows the server error dialog. A JSON
 * object that fails a key read goes to the listener as a failure carrying its own JSON text.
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
public class TPLCalulationHelper extends ParserFamily {
    private final String TAG = TPLCalulationHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    Context context;

    public TPLCalulationHelper(Context context) {
        this.context = context;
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

            // The has check guards the read, so an object without TPLPremium is not treated as an
            // error here.
            if (jsonObject.has("TPLPremium")) {

                final String tplPremium = jsonObject.getString("TPLPremium");
            }

            // Only the presence of ResponseMessageCode is tested, not its value, so a code of
            // success would also open the error dialog.
            if (jsonObject.has("ResponseMessageCode")) {

                final String error = jsonObject.getString("ResponseMessage");
                // If ResponseMessage is missing, getString throws before the dialog, and the
                // object reaches the listener as a failure instead of a result.
                AppUtil.showErrorDialog(context, "Please select vehicle type", error);
            }

            if (mCallback != null) {

                mCallback.onAPiResponseObtained(taskId, jsonObject);
            }

        } catch (JSONException e) {

            e.printStackTrace();

            try {

                // parse server message

                if(mCallback!=null) {

                    final JSONObject jsonObject = new JSONObject(response);

                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, jsonObject.toString(), "");
                }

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
