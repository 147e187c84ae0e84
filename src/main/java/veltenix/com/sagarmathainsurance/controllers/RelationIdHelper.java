/*
 * Parses a JSON array reply into RelationIdDTO objects, filling each one from RelationID,
 * RelationName and RelationStatus. The list is passed to the HttpTaskListener with the task id set
 * by setTaskId. The listener must be set through setParserCallBack before the reply is handled, or
 * the list is dropped. Parse errors print a stack trace and show the server error dialog through
 * the context from the constructor.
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
import veltenix.com.sagarmathainsurance.model.RelationIdDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

/**
 * <p>This class implements the methods defined in the <code>ParserFamily</code> abstract class.</p>
 * <p>It parses the server response and passes the result on through <code>HttpTaskListener</code>.</p>
 */
public class RelationIdHelper extends ParserFamily {
    private final String TAG = RelationIdHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public RelationIdHelper(Context context) {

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

            List<RelationIdDTO> relationDTOList = new ArrayList<>();

            // Each element must be a JSON object. getJSONObject throws for anything else, such as
            // a bare string, which ends the loop and lands in the catch block.
            for (int relationIndex = 0; relationIndex < jsonArray.length(); relationIndex++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(relationIndex);

                RelationIdDTO relationDTO = new RelationIdDTO();

                // All three fields are read with getString, so a missing key throws, while a
                // number such as 3 is accepted and stored as the text "3".
                String relationId = jsonObject.getString("RelationID");
                relationDTO.setRelationID(relationId);

                String relationName = jsonObject.getString("RelationName");
                relationDTO.setRelationName(relationName);

                String relationStatus = jsonObject.getString("RelationStatus");
                relationDTO.setRelationStatus(relationStatus);

                relationDTOList.add(relationDTO);
            }

            if (mCallback != null) {

                // An empty array gives an empty list, which is still reported as a result rather
                // than a failure.
                mCallback.onAPiResponseObtained(taskId, relationDTOList);

            } else {

                if (mCallback != null) {

                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();

            // The partly built list is not reported in this case, so the dialog is the only
            // outcome the user sees.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {

        return context;

    }
}
