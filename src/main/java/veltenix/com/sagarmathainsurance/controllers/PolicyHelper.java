/*
 * Parses a policy-list reply into PoliciesDTO objects for the HttpTaskListener registered through
 * setParserCallBack. The reply's top-level type is checked first. An object carries a server
 * message and is always reported as an UNKNOWN failure with that text. An array holds the
 * policies. Results and JSON errors alike go only to the listener, when one is set, with the id
 * from setTaskId; no dialog is shown.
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
import veltenix.com.sagarmathainsurance.model.PoliciesDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class PolicyHelper extends ParserFamily {
    private final String TAG = PolicyHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public PolicyHelper(Context context) {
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
    public void setParserCallBack(HttpTaskListener scheduleInfoTaskListener) {
        this.mCallback = scheduleInfoTaskListener;
    }

    @Override
    public HttpTaskListener getParserCallback() {
        return this.mCallback;
    }

    @Override
    public void handleServerResponse(String response) {


        try {
            Object json = new JSONTokener(response).nextValue();
            // No message text is singled out, so an object reply is a failure whatever it says,
            // including an invalid-user message.
            if (json instanceof JSONObject) {

                AppLog.showLog(TAG, "response is in object:::");

                JSONObject jsonObject = new JSONObject(response);
                // If ResponseMessage is absent, getString throws and the call is reported as
                // failed.
                String responseMessage = jsonObject.getString("ResponseMessage");

                if (mCallback != null) {
                    mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, responseMessage, "");
                }
                return;

            }

            // This parses the full string again; the tokener's value above serves only for the
            // type check.
            JSONArray jsonArray = new JSONArray(response);


            List<PoliciesDTO> policiesDTOList = new ArrayList<PoliciesDTO>();


            // Entries keep the server's order, and an empty array is delivered as an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject newsObject = jsonArray.getJSONObject(i);

                PoliciesDTO policiesDTO = new PoliciesDTO();

               // All eight keys must be present in every entry. One missing key drops the whole
               // list and the call is reported as failed.
               String policyNumber=newsObject.getString("PolicyNo");
               policiesDTO.setPolicyNumber(policyNumber);

               String insuredName=newsObject.getString("InsuredName");
               // The JSON key InsuredName is stored through setInsuranceName, so the DTO's name
               // for this field differs from the key.
               policiesDTO.setInsuranceName(insuredName);

               String startDate=newsObject.getString("StartDate");
               policiesDTO.setStartDate(startDate);

               String endDate=newsObject.getString("EndDate");
               policiesDTO.setEndDate(endDate);

               String policyName=newsObject.getString("PolicyName");
               policiesDTO.setPolicyName(policyName);

               String policyDetail=newsObject.getString("PolicyDetail");
               policiesDTO.setPolicyDetail(policyDetail);

               String secretKey=newsObject.getString("SecretKey");
               policiesDTO.setSecretKey(secretKey);

               String isRenew=newsObject.getString("IsRenew");
               // IsRenew is kept as text. getString turns a JSON boolean or number into its string
               // form, so true becomes "true".
               policiesDTO.setIsRenew(isRenew);

                policiesDTOList.add(policiesDTO);
            }


                if (mCallback != null) {
                    mCallback.onAPiResponseObtained(taskId, policiesDTOList);

                } else {

                    if (mCallback != null) {
                        mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, "", "");
                    }
                }


        } catch (JSONException e) {
            // Parse failures are reported to the callback as UNKNOWN.
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, "", "");
            }
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
