/*
 * Builds a list of PlanListDTO from a JSON array of plan entries and hands it to the
 * HttpTaskListener under the id set by setTaskId. The reply must be an array. An object or any
 * other value causes JSONException, which shows a server-error dialog through the constructor's
 * context rather than calling the listener. This class returns that stored context from
 * getContext.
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
import veltenix.com.sagarmathainsurance.model.PlanListDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class PlanListHelper extends ParserFamily {
    private final String TAG = PlanListHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public PlanListHelper(Context context) {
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

            JSONArray jsonArray = new JSONArray(response);

            List<PlanListDTO> planListDTOList = new ArrayList<PlanListDTO>();

            for (int index = 0; index < jsonArray.length(); index++) {

                JSONObject jsonObject = jsonArray.getJSONObject(index);

                // getInt accepts a JSON number or a numeric string such as "7". Any other value
                // throws and drops the whole list.
                int planId = jsonObject.getInt("PlanID");
                String planCode = jsonObject.getString("PlanCode");
                String planTitle = jsonObject.getString("PlanTitle");
                String planName = jsonObject.getString("PlanName");
                String planDetail = jsonObject.getString("PlanDetail");


                // The constructor takes id, title, code, name and detail in that order, so title
                // comes before code, which is the reverse of the order they are read above.
                PlanListDTO planListDTO = new PlanListDTO(planId, planTitle, planCode, planName, planDetail);

                planListDTOList.add(planListDTO);

            }

            if (mCallback != null) {
                // An empty array produces an empty list, which is delivered as a success.
                mCallback.onAPiResponseObtained(taskId, planListDTOList);

            } else {

                if (mCallback != null) {
                    mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, "", "");
                }
            }


        } catch (JSONException e) {
            AppUtil.showServerErrorDialog(context,
                    context.getResources().getString(R.string.server_error_text_tittle),
                    context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        return context;
    }
}
