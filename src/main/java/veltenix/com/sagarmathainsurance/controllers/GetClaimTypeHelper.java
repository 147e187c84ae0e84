/*
 * Parses a JSON array of claim types into ClaimDTO objects holding a ClaimTitle and a ClaimType
 * string, then delivers the list with the caller's task id to the registered listener. The context
 * is stored but not used by the parsing: both success and parse failure go only to the listener,
 * and with no listener set nothing is reported.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.model.ClaimDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class GetClaimTypeHelper extends ParserFamily {

    private final String TAG = GetClaimTypeHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public GetClaimTypeHelper(Context context) {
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
        // The raw response is logged before parsing, so even a body that fails to parse shows up
        // in the log.
        AppLog.showLog(TAG, "claim type  response:::" + response);
        try {
            JSONArray jsonArray=new JSONArray(response);
            List<ClaimDTO> claimDTOList=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                // Only the two string keys are read; getString throws if either is missing, which
                // abandons the list and reports UNKNOWN.
                JSONObject claimPlanObject=jsonArray.getJSONObject(i);
                ClaimDTO claimDTO=new ClaimDTO();

                //set  claimTypeTitle
                String claimTittle=claimPlanObject.getString("ClaimTitle");
                claimDTO.setClaimTypeTittle(claimTittle);

                //set  ClaimTypeType
                String claimType=claimPlanObject.getString("ClaimType");
                claimDTO.setClaimTypeType(claimType);
                claimDTOList.add(claimDTO);

            }

            if (mCallback != null) {
                // The list keeps array order and may be empty when the server returns an empty
                // array.
                mCallback.onAPiResponseObtained(taskId, claimDTOList);
            }
        } catch (JSONException e) {
            // A parse failure is printed and reported to the listener as UNKNOWN.
            e.printStackTrace();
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
