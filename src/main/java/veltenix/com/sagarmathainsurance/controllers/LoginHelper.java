/*
 * Turns a login reply into either a failure report or a stored user session. A reply that has a
 * ResponseMessage key is treated as a message reply, and only a code of exactly "error" is
 * reported, as INVALID_USER. A reply without that key is read as a full profile. The profile is
 * written to preferences through PrefUtil, and its StringMessage is sent to the listener as the
 * result. An empty response is ignored entirely.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class LoginHelper extends ParserFamily {
    private final String TAG = LoginHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public LoginHelper(Context context) {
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

    public void handleServerResponse(String response) {
        // the response carries the session token, so it is not logged
        AppLog.showLog(TAG, "login response received");
        // The response must be non-null. An empty one skips all parsing, and no callback fires.
        if (!response.isEmpty()) {
            try {
                JSONObject responseObj = new JSONObject(response);
                // status stays null when the code key is absent. Since "error".equals(null) is
                // false, such a message reply is neither reported nor stored.
                String status = null;
                if (responseObj.has("ResponseMessageCode")) {
                    status = responseObj.getString("ResponseMessageCode");
                }

                // The presence of ResponseMessage, not the status code, picks the branch. For
                // example, {"ResponseMessageCode":"success","ResponseMessage":"ok"} takes this
                // branch, produces no callback and stores nothing.
                if (responseObj.has("ResponseMessage")) {
                    String responseMessage = responseObj.getString("ResponseMessage");
                    // This match is case-sensitive, unlike the check in LogOutHelper, so "Error"
                    // is not reported.
                    if ("error".equals(status)) {
                        AppLog.showLog("error occured::", "error");
                        mCallback.onApiResponseFailed(taskId, FailureReason.INVALID_USER, responseMessage, "");
                    }
                } else {
                    // Every profile key is required. All keys are read before any value is
                    // stored, so a missing key throws before preferences are changed.
                    String userID = responseObj.getString("UserID");
                    String DisplayName = responseObj.getString("DisplayName");
                    String emailId = responseObj.getString("EmailID");
                    String imageName = responseObj.getString("ImageName");
                    // The stored image URL is a fixed upload base path followed by the ImageName
                    // value. For example, "a.jpg" becomes that base path ending in a.jpg.
                    String imageUrl = "https://online.insurer.example/webservice/Uploaded/user/".concat(imageName);
                    AppLog.showLog("ProfileUpdate", "imageUrl:::" + imageUrl);
                    String mobileNumber = responseObj.getString("MobileNumber");
                    String userToken = responseObj.getString("SessionToken");
                    String roleId = responseObj.getString("RoleID");
                    String deviceId = responseObj.getString("DeviceID");
                    String dob = responseObj.getString("DOB");
                    String gender = responseObj.getString("GenderID");
                    String organization = responseObj.getString("Organization");
                    String designation = responseObj.getString("Designation");
                    // The value is discarded. The key must still hold a boolean or the string
                    // "true" or "false", or getBoolean throws before anything is stored.
                    responseObj.getBoolean("IsVerified");
                    String message = responseObj.getString("StringMessage");
                    // Twelve values are stored, one per key read above. StringMessage and
                    // IsVerified are not stored.
                    PrefUtil.storeUserId(context, userID);
                    PrefUtil.storeUserEmail(context, emailId);
                    PrefUtil.storeUserName(context, DisplayName);
                    PrefUtil.storeImageUrl(context, imageUrl);
                    PrefUtil.storeMobileNo(context, mobileNumber);
                    PrefUtil.storeToken(context, userToken);
                    PrefUtil.storeRoleId(context, roleId);
                    PrefUtil.storeDeviceId(context, deviceId);
                    PrefUtil.storeDOB(context, dob);
                    PrefUtil.storeGender(context, gender);
                    PrefUtil.storeOrganization(context, organization);
                    PrefUtil.storeDesignation(context, designation);
                    if (mCallback != null) {
                        // The listener receives only the StringMessage text, not the parsed
                        // profile.
                        mCallback.onAPiResponseObtained(taskId, message);

                    } else if (mCallback != null) {
                        mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
                    }
                }
            } catch (JSONException e) {
                // Parse failures here are printed and the listener is told. No dialog is shown.
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
