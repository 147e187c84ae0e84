/*
 * Turns a JSON array of cover records into CoverDTO objects and delivers the list to the
 * registered HttpTaskListener under the current task id. The task id and listener must be set
 * before handleServerResponse runs, because it reads both. A parse failure is sent to the same
 * listener as FailureReason.UNKNOWN with empty messages, so the caller owns the error display. The
 * stored Context is only handed back through getContext.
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
import veltenix.com.sagarmathainsurance.model.CoverDTO;

public class CoverListHelper extends ParserFamily {
    private final String TAG = CoverListHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public CoverListHelper(Context context) {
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
            // Anything other than a top-level array, including an empty body, throws here and
            // takes the failure path.
            JSONArray jsonArray = new JSONArray(response);
            //extract data from json and store into ArrayList as class objects
            List<CoverDTO> coverDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // getInt accepts a number or a numeric string, so 12 and "12" both give 12; a
                // missing or non-numeric CoverID throws and ends parsing.
                int coverID = jsonObject.getInt("CoverID");

                String coverCode = jsonObject.getString("CoverCode");

                String planCode = jsonObject.getString("PlanCode");

                String coverDetail = jsonObject.getString("CoverDetail");

                // The constructor takes the detail before the plan code, so keep this argument
                // order in step with CoverDTO.
                CoverDTO coverDTO = new CoverDTO(coverID, coverCode, coverDetail, planCode);
                coverDTOList.add(coverDTO);
            }

            // Exactly one listener call is made per successful parse, carrying the whole list; an
            // empty array delivers an empty list.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, coverDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException ex) {
            // A parse failure is printed and reported to the listener as a failed response.
            ex.printStackTrace();
            // The null check stops a missing listener from throwing inside the catch.
            if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        }


    }

    @Override
    public Context getContext() {
        return context;
    }
}
