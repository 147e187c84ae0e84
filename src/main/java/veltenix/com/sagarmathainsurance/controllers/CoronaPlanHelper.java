/*
 * Parses a JSON array of health plan entries into HealthPlanListDTO objects and hands the finished
 * list to the registered HttpTaskListener, tagged with the current task id. The caller sets the id
 * and listener before the response arrives, and handleServerResponse reads both fields. A response
 * that is not a well-formed array of objects with both keys shows a server error dialog built from
 * the stored Context, and the listener is not notified.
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
import veltenix.com.sagarmathainsurance.model.HealthPlanListDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class CoronaPlanHelper extends ParserFamily {
    private final String TAG = CoronaPlanHelper.class.getSimpleName();
    /**
     * Holds the inherited default until setTaskId is called; the value is echoed back in every
     * listener call so the listener can tell which request finished.
     */
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public CoronaPlanHelper(Context context) {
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
            // Only a top-level array parses, e.g. "[{...}]"; an object body or an empty string
            // throws and goes to the catch.
            JSONArray jsonArray = new JSONArray(response);
            //extract data from json and store into ArrayList as class objects
            List<HealthPlanListDTO> healthPlanListDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // getString throws when TypeCode or TypeTitle is missing, which abandons the whole
                // list rather than skipping that entry.
                String typeCode = jsonObject.getString("TypeCode");

                String typeTittle = jsonObject.getString("TypeTitle");

                // The title is passed first and the code second, the reverse of the order they are
                // read.
                HealthPlanListDTO healthPlanListDTO = new HealthPlanListDTO(typeTittle, typeCode);
                healthPlanListDTOList.add(healthPlanListDTO);
            }

            // With no listener set, the parsed list is dropped.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, healthPlanListDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException ex) {

            // Requires a non-null Context, since its resources supply the dialog title and text.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle),
                    context.getResources().getString(R.string.server_error_text));
        }


    }

    @Override
    public Context getContext() {
        return context;
    }
}
