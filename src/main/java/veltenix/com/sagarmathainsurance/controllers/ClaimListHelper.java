/*
 * Handles a claim-list reply that may be either a JSON object or a JSON array. An object is
 * treated as the server reporting no claims: its ResponseMessage goes to the listener as a NO_DATA
 * failure. An array becomes a list of ClaimDTO objects, one per element with eight string fields,
 * delivered under the stored task id. Any JSON error, including a missing key in one record,
 * reaches the listener as an UNKNOWN failure rather than a dialog.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.model.ClaimDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class ClaimListHelper extends ParserFamily {
    private final String TAG = ClaimListHelper.class.getSimpleName();
    private Context context;
    private HttpTaskListener mCallback;
    private int taskId = taskIdDefault;
    public ClaimListHelper(Context context) {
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
            // JSONTokener.nextValue reads only the first value, which reveals the reply's shape
            // before a full parse; a reply that is an array fails this test and falls through.
            if(new JSONTokener(response).nextValue() instanceof JSONObject){
                AppLog.showLog(TAG,"response is in object:::");
                JSONObject jsonObject=new JSONObject(response);
                // An object without ResponseMessage throws here and ends in the UNKNOWN failure,
                // not NO_DATA.
                String responseMessage=jsonObject.getString("ResponseMessage");
                if (mCallback != null) {
                    // An object reply is reported as NO_DATA with the server message, and
                    // parsing stops there.
                    mCallback.onApiResponseFailed(taskId, FailureReason.NO_DATA, responseMessage, "");
                }
                // Returning skips the array parse, which would otherwise throw on an object.
                return;

            }
            JSONArray jsonArray = new JSONArray(response);
            List<ClaimDTO> claimDTOList = new ArrayList<>();

            // Each element must have all eight keys; one missing key abandons the list and reports
            // the failure.
            for (int cl = 0; cl < jsonArray.length(); cl++) {
                JSONObject newsObject = jsonArray.getJSONObject(cl);
                ClaimDTO claimDTO = new ClaimDTO();

                String claimNumber = newsObject.getString("ClaimNo");
                claimDTO.setClaimNumber(claimNumber);
                String policyNumber = newsObject.getString("PolicyNo");
                claimDTO.setPolicyNumber(policyNumber);
                String intimationDate = newsObject.getString("IntimationDate");
                claimDTO.setIntimationtDate(intimationDate);
                String accidentDate = newsObject.getString("AccidentDate");
                claimDTO.setAccidentDate(accidentDate);
                String accidentTime=newsObject.getString("AccidentTime");
                claimDTO.setAccidentTime(accidentTime);
                String lossPlace=newsObject.getString("LossPlace");
                claimDTO.setPlacesOfloss(lossPlace);
                String lossCause=newsObject.getString("LossCause");
                claimDTO.setCauseOfAccident(lossCause);
                String claimStatus=newsObject.getString("ClaimStatus");
                claimDTO.setClaimStatusText(claimStatus);

                claimDTOList.add(claimDTO);
            }
            if (mCallback != null) {
                // The claims arrive in array order; an empty array gives an empty list, not
                // NO_DATA.
                mCallback.onAPiResponseObtained(taskId, claimDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            // Parse failures here are printed and reported through the failure callback.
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
