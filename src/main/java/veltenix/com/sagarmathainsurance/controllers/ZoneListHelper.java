/*
 * Converts a JSON array of zones into ZoneListDTO objects built from ZoneCode and ZoneName and
 * passes the list to the registered listener under the stored task id. The caller sets the task id
 * and the listener first, and handleServerResponse then receives the raw body. A malformed body
 * shows no dialog; it is reported to the listener as an UNKNOWN failure with empty strings.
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
import veltenix.com.sagarmathainsurance.model.ZoneListDTO;

public class ZoneListHelper extends ParserFamily {
    private final String TAG = BranchHelper.class.getSimpleName();
    Context context;
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;

    public ZoneListHelper(Context context) {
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
            // A body that is not a top-level JSON array throws here and goes to the catch.
            jsonArray = new JSONArray(response);

            List<ZoneListDTO> zoneListDTOs = new ArrayList<>();
            // Elements keep their array order. An empty array delivers an empty list as a success.
            // A single element missing ZoneCode or ZoneName drops the whole list and sends control
            // to the catch.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String ZoneCode = jsonObject.getString("ZoneCode");
                String ZoneName = jsonObject.getString("ZoneName");

                ZoneListDTO zoneListDTO = new ZoneListDTO(ZoneCode, ZoneName);
                zoneListDTOs.add(zoneListDTO);
            }

            // With no listener registered, the list is discarded and nothing is shown.
            if (mCallback != null)
                mCallback.onAPiResponseObtained(taskId, zoneListDTOs);
            else if (mCallback != null)
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");

        } catch (JSONException e) {
            // Parse failures are printed here. No dialog is shown; the listener is told the call
            // failed.
            e.printStackTrace();
            // The listener is null-checked here as well, so a parse failure with no listener
            // registered passes silently apart from the stack trace.
            if (mCallback != null)
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
