/*
 * Parses a single JSON object describing one policy lookup and reports it to the listener under
 * the stored task id. ResponseMessageCode picks the branch: exactly "error" becomes an
 * INVALID_USER failure carrying the server message, and exactly "success" fills a CheckPolicyDTO
 * with the message, document number, name, property and start and end dates. A reply without
 * ResponseMessage is an UNKNOWN failure, and unparseable JSON shows the server-error dialog built
 * from the held Context.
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

public class CheckPolicyHelper extends ParserFamily {
    private final String TAG = CheckPolicyHelper.class.getSimpleName();
    private HttpTaskListener mCallback;
    private int taskId = taskIdDefault;
    private Context context;


    public CheckPolicyHelper(Context context) {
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
            // Stays null when the key is absent, and null matches neither literal below, so such a
            // reply gets no callback at all.
            status = jsonObject.has("ResponseMessageCode") ? jsonObject.getString("ResponseMessageCode") : status;
            if (jsonObject.has("ResponseMessage")) {
                String responseMessage = jsonObject.getString("ResponseMessage");
                // Case-sensitive, so a code such as "Success" falls through both branches
                // silently.
                if ("error".equals(status)) {
                    AppLog.showLog("error occured::", "error");
                    // A listener must be set before an error reply arrives, since this call has no
                    // null check.
                    mCallback.onApiResponseFailed(taskId, FailureReason.INVALID_USER, responseMessage, "");
                } else if ("success".equals(status)) {
                    AppLog.showLog(TAG, "in else condition::::");
                    CheckPolicyDTO checkPolicyDTO = new CheckPolicyDTO();
                    checkPolicyDTO.setResposeMessage(responseMessage);
                    // The success branch requires DocumentNo, Name, Property, StartDate and
                    // EndDate; a missing key throws, and the dialog replaces the result.
                    String documentNo = jsonObject.getString("DocumentNo");
                    checkPolicyDTO.setDoccumentNo(documentNo);
                    String eName = jsonObject.getString("Name");
                    checkPolicyDTO.setClientName(eName);
                    String property = jsonObject.getString("Property");
                    checkPolicyDTO.setProperty(property);
                    // Dates are kept as the strings the server sends; their format is not parsed
                    // or checked.
                    String startDate = jsonObject.getString("StartDate");
                    checkPolicyDTO.setStartDate(startDate);
                    String endDate= jsonObject.getString("EndDate");
                    checkPolicyDTO.setEndDate(endDate);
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
