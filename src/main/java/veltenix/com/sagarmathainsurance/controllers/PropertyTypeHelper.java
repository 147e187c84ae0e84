/*
 * Maps a JSON array of property risk entries into PropertyTypeDTO objects and passes the list to
 * the HttpTaskListener under the id set by setTaskId. Only PiRiskCode and PiRiskName are read from
 * each entry. A reply that is not a valid array, or an entry missing either key, shows a
 * server-error dialog through the stored context, and the listener is not called. getContext
 * returns that same context.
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
import veltenix.com.sagarmathainsurance.model.PropertyTypeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class PropertyTypeHelper extends ParserFamily {
    private final String TAG = PropertyTypeHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public PropertyTypeHelper(Context context) {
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

            List<PropertyTypeDTO> propertyTypeDTOList = new ArrayList<PropertyTypeDTO>();

            for (int index = 0; index < jsonArray.length(); index++) {

                JSONObject jsonObject = jsonArray.getJSONObject(index);

                // Both keys are required. One missing key in any entry discards every entry parsed
                // so far.
                String riskCode = jsonObject.getString("PiRiskCode");
                String name = jsonObject.getString("PiRiskName");

                // The third constructor argument is always an empty string; nothing from the reply
                // fills it.
                PropertyTypeDTO tempPropertyTypeDTO = new PropertyTypeDTO(riskCode, name, "");

                propertyTypeDTOList.add(tempPropertyTypeDTO);

            }

            if (mCallback != null) {
                // An empty array is delivered as an empty list in the success callback.
                mCallback.onAPiResponseObtained(taskId, propertyTypeDTOList);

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
