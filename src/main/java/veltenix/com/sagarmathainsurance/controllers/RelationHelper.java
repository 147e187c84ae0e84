/*
 * Turns a JSON array reply into a list of RelationDTO objects, one per element, each built from
 * RelationCode and RelationTitle. The list goes to the HttpTaskListener under the current task id.
 * The callback and task id are set beforehand through setParserCallBack and setTaskId. A reply
 * that is not an array, or an element lacking either key, shows the server error dialog instead,
 * and no callback is made.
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
import veltenix.com.sagarmathainsurance.model.RelationDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

/**
 * <p>This class implements the methods defined in the <code>ParserFamily</code> abstract class.</p>
 * <p>It parses the server response and passes the result on through <code>HttpTaskListener</code>.</p>
 */
public class RelationHelper extends ParserFamily {
    private final String TAG = RelationHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public RelationHelper(Context context) {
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

            List<RelationDTO> planListDTOList = new ArrayList<>();

            // Elements are read in array order, so the list keeps the server's order. An empty
            // array "[]" yields an empty list, which is still passed on as a result.
            for (int index = 0; index < jsonArray.length(); index++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(index);

                String relationCode = jsonObject.getString("RelationCode");
                String relationTitle = jsonObject.getString("RelationTitle");

                RelationDTO relationDTO = new RelationDTO(relationCode, relationTitle);

                planListDTOList.add(relationDTO);
            }

            // With no listener set, the parsed list is dropped, since nothing else holds it.
            if (mCallback != null) {

                mCallback.onAPiResponseObtained(taskId, planListDTOList);

            } else {

                if (mCallback != null) {

                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
                }
            }
        } catch (JSONException e) {


            // Any JSONException discards the partly built list, so one bad element loses every
            // relation.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {

        return context;
    }
}
