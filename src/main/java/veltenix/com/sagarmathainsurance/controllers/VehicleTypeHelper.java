/*
 * Turns a JSON array of vehicle classes into a list of VehicleDTO objects built from ClassCode and
 * Description, in array order, and delivers the list to the registered listener under the stored
 * task id. The caller sets the task id and the listener before handleServerResponse receives the
 * raw body. A body that cannot be parsed, or an element missing a key, shows the server-error
 * dialog, and the listener gets no call.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;
import android.util.Log;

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

public class VehicleTypeHelper extends ParserFamily {
    private final String TAG = BranchHelper.class.getSimpleName();
    Context context;
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;

    public VehicleTypeHelper(Context context) {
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
            jsonArray = new JSONArray(response);

            // The raw body is logged only after it has parsed as an array, so a body that cannot
            // be parsed never reaches this log line.
            Log.d(TAG, "Vechile Type Response : " + response);

            List<VehicleDTO> vehicleDTOs = new ArrayList<>();
            // Each element becomes a VehicleDTO whose third constructor argument is an empty
            // string. An empty array gives an empty list, which is still delivered as a success.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A missing ClassCode or Description in any element throws and discards every DTO
                // built so far, for example when the third of five elements lacks Description.
                String classCode = jsonObject.getString("ClassCode");
                String classDes = jsonObject.getString("Description");

                VehicleDTO vehicleDTO = new VehicleDTO(classCode, classDes,"");
                vehicleDTOs.add(vehicleDTO);
            }

            // With no listener registered, the list is dropped and no dialog appears.
            if (mCallback != null)
                mCallback.onAPiResponseObtained(taskId, vehicleDTOs);
            else if (mCallback != null)
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");

        } catch (JSONException e) {
            // Failure is signalled only by this dialog, and the listener gets no call.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
