/*
 * Handles the reply to an account verification request. It copies the user id, display name,
 * mobile number and session token from the JSON into PrefUtil storage, then reports success or
 * failure according to IsVerified. The task id and the listener are set before
 * handleServerResponse runs. On success the listener receives the StringMessage text. On failure
 * PrefUtil.clearUserData is called and an UNKNOWN failure is reported.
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
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class VerificationHelper extends ParserFamily {
    private final String TAG = VerificationHelper.class.getSimpleName();
    Context context;
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;

    public VerificationHelper(Context context) {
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

        // the response carries the session token, so its body is not logged
        AppLog.showLog(TAG, "verification response received");
        try {
            JSONObject responseObj = new JSONObject(response);
            // Each field is stored as soon as it is read. If a later key such as SessionToken is
            // missing, the values read before it stay saved while the catch shows the dialog.
            String userId = responseObj.getString("UserID");
            PrefUtil.storeUserId(context, userId);
            String userName = responseObj.getString("DisplayName");
            PrefUtil.storeUserName(context, userName);
            String mobileNum = responseObj.getString("MobileNumber");
            PrefUtil.storeMobileNo(context, mobileNum);
            String sessionToken = responseObj.getString("SessionToken");
            PrefUtil.storeToken(context, sessionToken);
            // getBoolean also throws if IsVerified is absent or cannot be read as a boolean. By
            // then all four values are already stored, and this path does not clear them.
            boolean isVerify = responseObj.getBoolean("IsVerified");
            String message = responseObj.getString("StringMessage");

            // StringMessage is read before this branch, so it must be present even for an
            // unverified reply. A verified reply with no listener stores the data and returns
            // without any callback.
            if (isVerify && mCallback != null)
                mCallback.onAPiResponseObtained(taskId, message);

            else if (!isVerify) {
                // an unverified account keeps no session
                PrefUtil.clearUserData(context);
                // clearUserData has already run whether or not a listener is registered.
                if (mCallback != null)
                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure reaches only the dialog, and the listener is not told.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
