/*
 * Reads the current USD rate from a JSON reply and passes the RateUSD string, not the whole
 * object, to the registered listener under the stored task id. TodayDate is read alongside it, so
 * a reply missing either key counts as malformed. A malformed reply shows the server-error dialog,
 * and no listener callback runs.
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

public class UsdRateHelper extends ParserFamily {
    private final String TAG = UsdRateHelper.class.getSimpleName();
    Context context;
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;

    public UsdRateHelper(Context context) {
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

        // Logs the full raw body before parsing, so it appears in the log even when parsing then
        // fails.
        AppLog.showLog(TAG, "rate  response:::" + response);
        try {
            JSONObject responseObj = new JSONObject(response);
            // getString throws JSONException when the key is absent, so both keys are required
            // even though only the rate is forwarded. A reply holding only RateUSD goes to the
            // catch.
            String date = responseObj.getString("TodayDate");
            String rate = responseObj.getString("RateUSD");


            if (mCallback != null)
                mCallback.onAPiResponseObtained(taskId, rate);

            else
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");

        } catch (JSONException e) {
            // Only the dialog signals the failure here. The listener hears nothing, so a screen
            // waiting on this task gets no failure callback.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
