/*
 * Converts a JSON array of model records into MotorModelDTO objects and delivers the list to the
 * registered listener under the current task id. Each element must carry Sno, ModelCode, ModelE,
 * ModelN and BrandCode, and these five values go to the DTO constructor in that order. One bad
 * element aborts the whole parse and shows an error dialog instead, with no listener call. Unlike
 * most helpers here, getContext returns the constructor's context.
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
import veltenix.com.sagarmathainsurance.model.MotorModelDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class MotorModelHelper extends ParserFamily {
    private final String TAG = MotorModelHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;
    public MotorModelHelper(Context context){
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
            // A reply that is not a top-level JSON array throws here. An empty array gives an
            // empty list, which is still delivered.
            JSONArray jsonArray=new JSONArray(response);
            List<MotorModelDTO>motorModelDTOList=new ArrayList<>();
            for (int index=0;index<jsonArray.length();index++){
                JSONObject jsonObject= jsonArray.getJSONObject(index);
                String sNO=jsonObject.getString("Sno");
                String modelCOde=jsonObject.getString("ModelCode");
                String modelE=jsonObject.getString("ModelE");
                String modelN=jsonObject.getString("ModelN");
                // BrandCode is read into branchCode and passed as the fifth constructor argument.
                // The arguments are positional, so their order must match MotorModelDTO's
                // constructor.
                String branchCode=jsonObject.getString("BrandCode");
                MotorModelDTO tempMotorModelDTO=new MotorModelDTO(sNO,modelCOde,modelE,modelN,branchCode);
                motorModelDTOList.add(tempMotorModelDTO);
            }
            if (mCallback != null) {
                // Reached only after every element has parsed, so the listener never receives a
                // partial list.
                mCallback.onAPiResponseObtained(taskId, motorModelDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException e) {
            // The dialog uses the constructor's context, and the listener is not told about the
            // failure.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
