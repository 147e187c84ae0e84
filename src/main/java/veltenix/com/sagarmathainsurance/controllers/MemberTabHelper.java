/*
 * Parses a JSON array of member categories into MemberTabDTO objects and passes the list, in array
 * order, to the registered listener under the current task id. Each object is built from its
 * MemberCatID and MemberCatTitle. The raw response is logged first. Any parse error, including one
 * element missing either key, discards the whole list and shows a server error dialog through the
 * constructor's context, and the listener is not called.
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
import veltenix.com.sagarmathainsurance.model.MemberTabDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class MemberTabHelper extends ParserFamily {
    private final String TAG = MemberTabHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    Context context;

    public MemberTabHelper(Context context) {
        this.context = context;
    }
    public void setTaskId(int taskId)
    {
        this.taskId=taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setParserCallBack(HttpTaskListener httpTaskListener) {
        mCallback = httpTaskListener;
    }

    @Override
    public HttpTaskListener getParserCallback() {
        return mCallback;
    }

    @Override
    public void handleServerResponse(String response) {
        AppLog.showLog(TAG,"Member tab response:::"+response);

        try {
            // The reply must be a top-level array, so an object reply throws here. An empty array
            // "[]" yields an empty list, which is still delivered.
            JSONArray jsonArray=new JSONArray(response);
            List<MemberTabDTO> tabList=new ArrayList<>();
            for (int index=0;index<jsonArray.length();index++) {

                JSONObject jsonObject = jsonArray.getJSONObject(index);
                String catId = jsonObject.getString("MemberCatID");
                String catTitle = jsonObject.getString("MemberCatTitle");
                // Both values are read with getString, so a numeric MemberCatID such as 3 arrives
                // as "3".
                MemberTabDTO memberTabDTO = new MemberTabDTO(catId, catTitle);
                tabList.add(memberTabDTO);
            }
            if (mCallback!=null){
                // The list is delivered only after every element has parsed, so a partial list is
                // never sent.
                mCallback.onAPiResponseObtained(taskId,tabList);
            }
            else if(mCallback!=null){
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN,"","");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
