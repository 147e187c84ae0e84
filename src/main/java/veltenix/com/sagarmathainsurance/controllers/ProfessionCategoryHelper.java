/*
 * Converts a JSON array of category entries into ProfessionCategoryDTO objects. Each entry must
 * have Code, ETitle and NTitle strings. The list is delivered to the HttpTaskListener set by
 * setParserCallBack, tagged with the id from setTaskId. An object reply, or a missing key in any
 * entry, raises JSONException. That prints a stack trace and shows a server-error dialog through
 * the constructor's context, without calling the listener.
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
import veltenix.com.sagarmathainsurance.model.ProfessionCategoryDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class ProfessionCategoryHelper extends ParserFamily {
    private final String TAG = ProfessionCategoryHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public ProfessionCategoryHelper(Context context) {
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
    public void setParserCallBack(HttpTaskListener scheduleInfoTaskListener) {
        this.mCallback = scheduleInfoTaskListener;
    }

    @Override
    public HttpTaskListener getParserCallback() {
        return this.mCallback;
    }

    @Override
    public void handleServerResponse(String response) {


        try {

            // Any reply that is not an array, including a server message object, fails here and
            // goes to the dialog; this parser never reads ResponseMessage.
            JSONArray jsonArray = new JSONArray(response);


            List<ProfessionCategoryDTO> professionDTOList = new ArrayList<ProfessionCategoryDTO>();


            // Entries are copied in server order. An empty array is still delivered as a
            // successful empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject districtObject = jsonArray.getJSONObject(i);

                ProfessionCategoryDTO professionCategoryDTO = new ProfessionCategoryDTO();

                // getString converts non-string values, so a numeric Code such as 12 is stored as
                // "12".
                String Code = districtObject.getString("Code");
                professionCategoryDTO.setCode(Code);

                String ETitle = districtObject.getString("ETitle");
                professionCategoryDTO.setETitle(ETitle);

                String NTitle = districtObject.getString("NTitle");
                professionCategoryDTO.setNTitle(NTitle);

                professionDTOList.add(professionCategoryDTO);
            }


                if (mCallback != null) {
                    mCallback.onAPiResponseObtained(taskId, professionDTOList);

                } else {

                    if (mCallback != null) {
                        mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, "", "");
                    }
                }


        } catch (JSONException e) {
            e.printStackTrace();

            AppUtil.showServerErrorDialog(context,
                    context.getResources().getString(R.string.server_error_text_tittle),
                    context.getResources().getString(R.string.server_error_text));

        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
