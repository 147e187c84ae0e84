/*
 * Parses a JSON array of insurance plans into InsurancePlanDTO objects, saves each one through
 * InsurancePlanDAO, and then hands the full list with the caller's task id to the registered
 * listener. The icon file name of each plan is turned into a full URL before saving, so stored and
 * delivered plans carry the same URL. Saving happens element by element inside the parse loop, so
 * the database writes do not wait for the whole response to parse. A malformed response shows a
 * server error dialog through the constructor's context.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.database.InsurancePlanDAO;
import veltenix.com.sagarmathainsurance.model.InsurancePlanDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class InsurancePlanHelper extends ParserFamily {

    private final String TAG = InsurancePlanHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    /**
     * Needed both to open the database for each insert and to show the error dialog.
     */
    private Context context;

    public InsurancePlanHelper(Context context) {
        this.context=context;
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
        try {
            JSONArray jsonArray = new JSONArray(response);
            // Logged only after the array parses, so a non-array body is never written to the log.
            AppLog.showLog(TAG, "insurancePlanResponse:::" + response);
            List<InsurancePlanDTO> insurancePlanDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject insuranceObject = jsonArray.getJSONObject(i);
                InsurancePlanDTO insurancePlanDTO = new InsurancePlanDTO();

                //set planId
                int insuranceID = insuranceObject.getInt("PolicyID");
                insurancePlanDTO.setInsuranceId(insuranceID);

                //set classCode
                String classCode = insuranceObject.getString("ClassCode");
                insurancePlanDTO.setClassCode(classCode);

                //set policy title
                String policyTitle = insuranceObject.getString("PolicyTitle");
                insurancePlanDTO.setPolicyTitle(policyTitle);

                //set policy shortDesc
                String policyShortDetail = insuranceObject.getString("PolicyShortDetail");
                insurancePlanDTO.setPolicyShortDesc(policyShortDetail);

                //set policyFullDesc
                String policyDetail = insuranceObject.getString("PolicyDetail");
                insurancePlanDTO.setPolicyDescription(policyDetail);

                //set PolicyImage
                String imageName = insuranceObject.getString("PolicyIcon");
                String imageUrl = "https://online.insurer.example/webservice/Uploaded/policy-icons/".concat(imageName);
                AppLog.showLog(TAG, "imageUrl:::" + imageUrl);
                insurancePlanDTO.setPolicyImage(imageUrl);

                // A new DAO is created for every plan, and the insert runs whether or not a
                // listener is set.
                InsurancePlanDAO insurancePlanDAO = new InsurancePlanDAO(context);
                insurancePlanDAO.insertPlan(insurancePlanDTO);
                insurancePlanDTOList.add(insurancePlanDTO);

            }

            if (mCallback != null) {
                // The listener gets the same DTO objects that were just inserted, in array order.
                mCallback.onAPiResponseObtained(taskId, insurancePlanDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Plans inserted before the failing element stay in the database; the listener is not
            // told of the failure.
            AppUtil.showServerErrorDialog(context,context.getResources().getString(R.string.server_error_text_tittle),context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
