/*
 * Turns a JSON array of vehicle registration types into a list of VehicleDTO objects built from
 * RegTypeCode and RegTypeName, in array order, and delivers the list to the registered listener
 * with the stored task id. The task id and the listener are set before handleServerResponse is
 * called with the raw body. Any parse problem shows the server-error dialog instead of calling the
 * listener.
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
import veltenix.com.sagarmathainsurance.model.VehicleDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class VehicleRegTypeHelper extends ParserFamily {
    private final String TAG = BranchHelper.class.getSimpleName();
    Context context;
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;

    public VehicleRegTypeHelper(Context context) {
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
            JSONArray jsonArray = null;
            // The body must be a top-level JSON array. A body that is a JSON object throws and
            // goes straight to the dialog.
            jsonArray = new JSONArray(response);

            List<VehicleDTO> vehicleDTOs = new ArrayList<>();
            // An empty array yields an empty list, which is still delivered as a success. A single
            // element lacking either key aborts the whole loop, so a partial list is never
            // delivered.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String regTypeCode = jsonObject.getString("RegTypeCode");
                String regTypeName = jsonObject.getString("RegTypeName");

                VehicleDTO vehicleDTO = new VehicleDTO(regTypeCode, regTypeName);
                vehicleDTOs.add(vehicleDTO);
            }

            // With no listener registered, the built list is discarded and nothing is shown.
            if (mCallback != null)
                mCallback.onAPiResponseObtained(taskId, vehicleDTOs);
            else if (mCallback != null)
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");

        } catch (JSONException e) {
            // The listener is not told of this failure, so the dialog is the only signal.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
