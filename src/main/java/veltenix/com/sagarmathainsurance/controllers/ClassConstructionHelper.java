/*
 * Parses a JSON array of construction classes, each with ConstructionCode and ConstructionName,
 * into ClassConstructionDTO objects and passes the list to the registered listener with the stored
 * task id. Nothing is stored locally. A malformed reply or a record missing either key shows the
 * server-error dialog from the held Context, and the listener then gets no call.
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
import veltenix.com.sagarmathainsurance.model.ClassConstructionDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class ClassConstructionHelper extends ParserFamily {

    /**
     * Read in this class only to build the error dialog.
     */
    private Context context;
    private final String TAG= ClassConstructionHelper.class.getSimpleName();
    /**
     * Holds the inherited default until setTaskId is called, and is passed back unchanged with the
     * result.
     */
    private int taskId=taskIdDefault;
    private HttpTaskListener mCallback;

    public ClassConstructionHelper(Context context) {
        this.context=context;
    }

    @Override
    public void setTaskId(int taskId) {
        this.taskId=taskId;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void setParserCallBack(HttpTaskListener httpTaskListener) {

        mCallback=httpTaskListener;
    }

    @Override
    public HttpTaskListener getParserCallback() {

        return mCallback;
    }

    @Override
    public void handleServerResponse(String response) {

        try {
            JSONArray jsonArray=new JSONArray(response);
            List<ClassConstructionDTO>classconstructionDTOList= new ArrayList<>();

            // Records are mapped in array order; an empty array produces an empty list.
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject classconstructionObject=jsonArray.getJSONObject(i);
                ClassConstructionDTO classConstructionDTO=new ClassConstructionDTO();

                  // getString throws on a missing key, which abandons the partly built list.
                  String classconsteuctionCode=classconstructionObject.getString("ConstructionCode");
                  classConstructionDTO.setConstructionCode(classconsteuctionCode);

                  String classconstructionName=classconstructionObject.getString("ConstructionName");
                  classConstructionDTO.setConstructionName(classconstructionName);

                  classconstructionDTOList.add(classConstructionDTO);

            }
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, classconstructionDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        }catch (JSONException e){
            e.printStackTrace();
            // The Context must be non-null here, since its resources supply the dialog title and
            // body.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
