/*
 * Parses a JSON array of districts into DistrictDTO objects and delivers the list to the
 * registered HttpTaskListener under the current task id. Each DTO is created empty and filled
 * through its setters from DistrictCode and DistrictName. The caller sets the id and listener
 * before handleServerResponse runs. On a JSON error the stack trace is printed and a server error
 * dialog is shown from the stored Context, and the listener is not called.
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
import veltenix.com.sagarmathainsurance.model.DistrictDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class DistrictHelper extends ParserFamily {
    private final String TAG = DistrictHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    /**
     * Read only in the catch, where its resources supply the dialog text.
     */
    private Context context;

    public DistrictHelper(Context context) {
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

        try {
            // A body that is not a top-level array, such as an object or an empty string, throws
            // here.
            JSONArray jsonArray = new JSONArray(response);
            //extract data from json and store into ArrayList as class objects
            List<DistrictDTO> districtDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject districtObject = jsonArray.getJSONObject(i);

                DistrictDTO districtDTO = new DistrictDTO();
                // Both keys are required; a missing one throws and discards every district parsed
                // so far.
                String districtCode = districtObject.getString("DistrictCode");
                districtDTO.setDistrictCode(districtCode);

                String districtName = districtObject.getString("DistrictName");
                districtDTO.setDistrictName(districtName);

                districtDTOList.add(districtDTO);
            }

            // An empty array still produces a call, with an empty list.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, districtDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException ex) {
            // Printing precedes the dialog so the trace is kept even if building the dialog fails.
            ex.printStackTrace();
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle),
                    context.getResources().getString(R.string.server_error_text));

        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
