/*
 * Turns a JSON array of coverage rows into CoverageListDTO objects built from each row's HTitle
 * and HAmount strings, and delivers the list with the caller's task id to the registered listener.
 * A parse failure shows a server error dialog through the constructor's context instead.
 * getContext hands back that same context.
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

public class HospitalizeHelper extends ParserFamily {

    private final String TAG = HospitalizeHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public HospitalizeHelper(Context context) {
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
            JSONArray jsonArray = new JSONArray(response);
            List<CoverageListDTO> coverageListDTOList = new ArrayList<>();
            for (int currentIndex = 0; currentIndex < jsonArray.length(); currentIndex++) {
                JSONObject jsonObject = jsonArray.getJSONObject(currentIndex);

                // HAmount is read as a string, so a numeric JSON amount becomes its text form and
                // no arithmetic is done on it.
                String amount = jsonObject.getString("HAmount");
                String tittle = jsonObject.getString("HTitle");
                // The constructor takes the title first and the amount second, the reverse of the
                // reading order above.
                CoverageListDTO coverageListDTO = new CoverageListDTO(tittle, amount);
                coverageListDTOList.add(coverageListDTO);
            }
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, coverageListDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");

            }
        } catch (JSONException e) {

            // The exception is neither printed nor passed to the listener; only the dialog records
            // the failure.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));

        }

    }

    @Override
    public Context getContext() {
        // Returns the context given at construction, which is null if the caller passed null.
        return context;
    }
}
