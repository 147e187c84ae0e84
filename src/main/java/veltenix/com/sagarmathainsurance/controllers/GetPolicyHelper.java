/*
 * Reads a JSON object with account totals and either stores them or handles a status reply. A
 * reply carrying ResponseMessage is treated as a status message: when its ResponseMessageCode is
 * exactly error, saved user data is cleared and LoginActivity is started. Any other reply must
 * carry TotalKyc, TotalClaim and TotalRewards; these go to preferences and the whole JSON object
 * is passed to the listener.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.activities.LoginActivity;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class GetPolicyHelper extends ParserFamily {

    private final String TAG = GetPolicyHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public GetPolicyHelper(Context context) {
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
        AppLog.showLog(TAG, "kyc response:::" + response);
        try {
            JSONObject responseObj = new JSONObject(response);
            // Stays null when the code key is absent, which the null-safe comparison below treats
            // as not error.
            String status = null;

            if (responseObj.has("ResponseMessageCode"))
                status = responseObj.getString("ResponseMessageCode");

            if (responseObj.has("ResponseMessage")) {
                responseObj.getString("ResponseMessage");

                // Compared case-sensitively, so Error does not clear the user data; a message
                // reply with any other code ends here with no callback.
                if ("error".equals(status)) {
                    AppLog.showLog("error occured::", "error");
                    PrefUtil.clearUserData(context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            } else {
                //set total policy
                String totalKyc = responseObj.getString("TotalKyc");

                //set total claim
                String totalClaim = responseObj.getString("TotalClaim");

                //set total rewards
                String totalRewards = responseObj.getString("TotalRewards");
                // The totals are written to preferences only when a listener is set, and before
                // the listener is called, so they are already stored when it runs.
                if (mCallback != null) {
                    PrefUtil.storeTotalPolicy(context, totalKyc);
                    PrefUtil.storeTotalClaim(context, totalClaim);
                    PrefUtil.storeTotalReward(context, totalRewards);
                    mCallback.onAPiResponseObtained(taskId, responseObj);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing total or a non-JSON body reaches here; nothing is stored and the listener
            // gets UNKNOWN.
            if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
