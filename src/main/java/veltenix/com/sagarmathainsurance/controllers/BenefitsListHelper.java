/*
 * Parses a server response holding a JSON array of benefits into BenefitsListDTO objects and
 * passes the full list to the registered HttpTaskListener under this helper's task id. Nothing is
 * stored locally and no dialog is shown. A parse error is reported to the same listener as a
 * failure. The caller sets the task id and callback before the response arrives, and getContext
 * returns the context given to the constructor.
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
import veltenix.com.sagarmathainsurance.model.BenefitsListDTO;

public class BenefitsListHelper extends ParserFamily {
    private final String TAG = BranchHelper.class.getSimpleName();
    /**
     * Kept only to be returned by getContext; parsing does not use it.
     */
    Context context;
    /**
     * Keeps the inherited default until setTaskId is called, and is sent with both success and
     * failure so the listener can match the result.
     */
    private int taskId = taskIdDefault;

    private HttpTaskListener mCallback;

    public BenefitsListHelper(Context context) {
        this.context = context;
    }

    @Override
    public void setTaskId(int id) {
        taskId = id;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void setParserCallBack(HttpTaskListener listener) {
        mCallback = listener;

    }

    @Override
    public HttpTaskListener getParserCallback() {
        return mCallback;
    }

    @Override
    public void handleServerResponse(String response) {
        JSONArray jsonArray = null;
        try {
            // A non-array response throws here and is reported as a failure.
            jsonArray = new JSONArray(response);
            List<BenefitsListDTO> zoneListDTOList = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                // All three keys are required; a missing one throws and ends the parse with a
                // failure call.
                String benfitsCode = jsonObject.getString("BenefitCode");
                String benefitTitle = jsonObject.getString("BenefitTitle");
                String benefitDetail = jsonObject.getString("BenefitDetail");
                // The constructor takes code, title and detail in that order.
                BenefitsListDTO tempZoneListDTO = new BenefitsListDTO(benfitsCode, benefitTitle, benefitDetail);
                zoneListDTOList.add(tempZoneListDTO);
            }
            // Called once with the full list, which is empty when the array is empty.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, zoneListDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            // Parse errors are printed and reported to the callback as a failure for this task.
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        }
    }

    @Override
    public Context getContext() {
        // Unlike most helpers of this kind, it returns the constructor's context.
        return context;
    }
}
