/*
 * Parses a JSON array of brand records into BrandDTO objects and delivers the list to the
 * registered HttpTaskListener under the stored task id. A parse error is passed to the listener as
 * an UNKNOWN failure rather than shown as a dialog, and nothing is written to the database.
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
import veltenix.com.sagarmathainsurance.model.BrandDTO;

public class BrandHelper extends ParserFamily {

    Context context;
    private final String TAG = BrandHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;

    public BrandHelper(Context context) {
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
            JSONArray jsonArray = new JSONArray(response);
            List<BrandDTO> brandDTOList = new ArrayList<>();

            for (int index = 0; index < jsonArray.length(); index++) {

                JSONObject jsonObject = jsonArray.getJSONObject(index);

                // Each record must carry all four keys; getString throws on a missing one,
                // discarding the whole list and ending in the failure callback.
                String brandCode = jsonObject.getString("BrandCode");
                String eName = jsonObject.getString("EName");
                String nName = jsonObject.getString("NName");
                String classCode = jsonObject.getString("ClassCode");

                // Values go to the constructor in the order BrandCode, EName, NName, ClassCode.
                BrandDTO tempBrandDTO = new BrandDTO(brandCode, eName, nName, classCode);
                brandDTOList.add(tempBrandDTO);
            }

            if (mCallback != null) {
                // The list keeps the array's order; an empty array yields an empty list rather
                // than a failure.
                mCallback.onAPiResponseObtained(taskId, brandDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            // A parse failure is printed and reported to the listener as a failure.
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        }


    }

    @Override
    public Context getContext() {
        // Returns the Context given to the constructor.
        return context;
    }
}
