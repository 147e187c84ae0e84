/*
 * Parses a JSON array of coverage entries, each with a title and an amount, into CoverageListDTO
 * objects and sends the list to the registered HttpTaskListener under the current task id. The
 * caller sets the id and listener first, and handleServerResponse reads them. Malformed JSON or a
 * missing key shows a server error dialog from the stored Context instead of reaching the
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
import veltenix.com.sagarmathainsurance.model.CoverageListDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class CriticalHelper extends ParserFamily {
    private final String TAG = CriticalHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public CriticalHelper(Context context) {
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
            // Only a top-level array parses; an object or empty body throws into the catch.
            JSONArray jsonArray = new JSONArray(response);
            //extract data from json and store into ArrayList as class objects
            List<CoverageListDTO> coverageListDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // The amount stays text, so "5000" or "5,000" passes into the DTO unchanged with
                // no numeric check.
                String cAmount = jsonObject.getString("CAmount");

                String cTittle = jsonObject.getString("CTitle");


                // The title goes first and the amount second, the reverse of the order read above.
                CoverageListDTO coverageListDTO = new CoverageListDTO(cTittle, cAmount);
                coverageListDTOList.add(coverageListDTO);
            }

            // When no listener is set, the parsed list is not delivered anywhere.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, coverageListDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException ex) {

            // The listener is not told of this failure; only the dialog appears, and it needs a
            // non-null Context.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle),
                    context.getResources().getString(R.string.server_error_text));
        }


    }

    @Override
    public Context getContext() {
        return context;
    }
}
