/*
 * Parses a JSON array of enquiry types into EnquireIdDTO objects and delivers the list to the
 * registered HttpTaskListener under the current task id. Each DTO is created empty and filled from
 * four string keys. The caller sets the id and listener before handleServerResponse runs. A parse
 * failure prints its trace and is reported to the same listener as FailureReason.UNKNOWN with
 * empty messages, so no dialog is shown here.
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
import veltenix.com.sagarmathainsurance.model.EnquireIdDTO;

public class EnquireIdHelper extends ParserFamily {
    private final String TAG = EnquireIdHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public EnquireIdHelper(Context context) {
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
            // Only a top-level array parses; an object or empty body goes straight to the catch.
            JSONArray jsonArray = new JSONArray(response);
            //extract data from json and store into ArrayList as class objects
            List<EnquireIdDTO> enquireIdDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject relationTypeObject = jsonArray.getJSONObject(i);

                EnquireIdDTO enquireIdDTO = new EnquireIdDTO();

                // Every field, including the status, is read as a string, so a numeric or boolean
                // value arrives as text such as "1" or "true".
                String enqueryTypeId = relationTypeObject.getString("EnqTypeID");
                enquireIdDTO.setEnqTypeID(enqueryTypeId);

                String enqueryTypeName = relationTypeObject.getString("EnqTypeName");
                enquireIdDTO.setEnqTypeName(enqueryTypeName);

                String enqueryTypeStatus = relationTypeObject.getString("EnqTypeStatus");
                enquireIdDTO.setEnqTypeStatus(enqueryTypeStatus);

                String enqueryTypeDetail = relationTypeObject.getString("EnqTypeDetail");
                enquireIdDTO.setEnqTypeDetail(enqueryTypeDetail);

                // An entry is added only after all four keys have been read; a missing key throws
                // and the whole list is dropped.
                enquireIdDTOList.add(enquireIdDTO);

            }

            // An empty array still yields a success call, with an empty list.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, enquireIdDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // The listener is called without a null check, so it must be set before a malformed
            // response arrives.
            mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
