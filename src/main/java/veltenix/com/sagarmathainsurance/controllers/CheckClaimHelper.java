/*
 * Parses a single JSON object describing one claim lookup and reports it to the listener under the
 * stored task id. ResponseMessageCode picks the branch: exactly "error" becomes an INVALID_USER
 * failure carrying the server message, and exactly "success" fills a CheckPolicyDTO with the
 * message, document number, name, property and claim status. A reply without ResponseMessage is an
 * UNKNOWN failure, and unparseable JSON shows the server-error dialog.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.model.CheckPolicyDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class CheckClaimHelper extends ParserFamily {
    private final String TAG = CheckClaimHelper.class.getSimpleName();
    private HttpTaskListener mCallback;
    private int taskId = taskIdDefault;
    private Context context;


    public CheckClaimHelper(Context context) {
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

        AppLog.showLog(TAG, "response from server in controller ::" + response.toString());

        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = null;
            // Stays null when the key is absent, and a null status matches neither literal below,
            // so a reply with a message but no code gets no callback.
            status = jsonObject.has("ResponseMessageCode") ? jsonObject.getString("ResponseMessageCode") : status;
            if (jsonObject.has("ResponseMessage")) {
                String responseMessage = jsonObject.getString("ResponseMessage");
                // The comparison is case-sensitive, so codes such as "Error" or "SUCCESS" also
                // produce no callback.
                if ("error".equals(status)) {
                    AppLog.showLog("error occured::", "error");
                    // A listener must be registered before this path runs, because mCallback is
                    // called here without a null check.
                    mCallback.onApiResponseFailed(taskId, FailureReason.INVALID_USER, responseMessage, "");
                } else if ("success".equals(status)) {
                    AppLog.showLog(TAG, "in else condition::::");
                    CheckPolicyDTO checkPolicyDTO = new CheckPolicyDTO();
                    checkPolicyDTO.setResposeMessage(responseMessage);
                    // The success branch needs DocumentNo, EName, Property and ClaimStatus; any
                    // missing key throws and the dialog appears instead of a result.
                    String documentNo = jsonObject.getString("DocumentNo");
                    checkPolicyDTO.setDoccumentNo(documentNo);
                    String eName = jsonObject.getString("EName");
                    // The EName value is stored in the DTO's client-name field.
                    checkPolicyDTO.setClientName(eName);
                    String property = jsonObject.getString("Property");
                    checkPolicyDTO.setProperty(property);
                    String claimStatus = jsonObject.getString("ClaimStatus");
                    checkPolicyDTO.setClaimStatus(claimStatus);
                    if (mCallback != null) {
                        mCallback.onAPiResponseObtained(taskId, checkPolicyDTO);
                    }

                }
            }
            else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
