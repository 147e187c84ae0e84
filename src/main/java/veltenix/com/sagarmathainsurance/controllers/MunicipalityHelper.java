/*
 * Parses a JSON array into MunicipalityDTO objects, one per element, and delivers the list in
 * array order to the listener under the current task id. Each DTO is filled through its setters
 * from the element's VDCMCode, EName and NName strings. A reply that is not an array, or any
 * element missing one of the three keys, throws. In that case the stack trace is printed, an error
 * dialog is shown with the constructor's context, and no list is delivered.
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
import veltenix.com.sagarmathainsurance.model.MunicipalityDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class MunicipalityHelper extends ParserFamily {
    private final String TAG = MunicipalityHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;
    public MunicipalityHelper(Context context){
        this.context=context;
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

    @Override
    public void handleServerResponse(String response) {
        try {
            JSONArray jsonArray=new JSONArray(response);
            List<MunicipalityDTO> municipalityDTOList=new ArrayList<>();
            for (int i=0;i<jsonArray.length();i++){
                // Each element must be a JSON object. A bare string or number in the array makes
                // getJSONObject throw.
                JSONObject districtObject=jsonArray.getJSONObject(i);
                MunicipalityDTO municipalityDTO=new MunicipalityDTO();
                // Values are set on the DTO as they are read. The DTO joins the list only after
                // all three reads succeed, and any failure abandons the whole list anyway.
                String VDCMCode=districtObject.getString("VDCMCode");
                municipalityDTO.setVDCMCode(VDCMCode);
                String EName=districtObject.getString("EName");
                municipalityDTO.setEName(EName);
                String NName=districtObject.getString("NName");
                municipalityDTO.setNName(NName);
                municipalityDTOList.add(municipalityDTO);
            }
            if (mCallback != null) {
                // An empty array still reaches this call, with an empty list.
                mCallback.onAPiResponseObtained(taskId, municipalityDTOList);
            } else if (mCallback != null) {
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
