/*
 * Turns a JSON array of image records into ClaimImageDTO objects whose names are replaced by full
 * download addresses, then passes the list to the HttpTaskListener under the current task id. The
 * reply is routed by a plain substring test for '[' rather than by its parsed type. A reply
 * without '[' is reported as an UNKNOWN failure with empty texts. A reply with '[' that still
 * fails to parse shows a server-error dialog through the constructor's context instead of calling
 * the listener.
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
import veltenix.com.sagarmathainsurance.model.ClaimImageDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class PolicyImageHelper extends ParserFamily {
    private final String TAG = PolicyImageHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public PolicyImageHelper(Context context) {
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

        // A '[' anywhere in the text counts. An object reply such as {"ResponseMessage":"[x]"}
        // therefore enters this branch, fails in the JSONArray constructor, and ends in the
        // dialog.
        if (response.contains("[")) {
            try {

                JSONArray jsonArray = new JSONArray(response);

                List<ClaimImageDTO> ClaimImageDTOList = new ArrayList<ClaimImageDTO>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    ClaimImageDTO claimImageDTO = new ClaimImageDTO();

                    // ImageID must be convertible to int. A missing or non-numeric value aborts
                    // the whole list.
                    int albumId = jsonObject.getInt("ImageID");
                    claimImageDTO.setImageId(albumId);

                    String albumName = jsonObject.getString("ImageName");

                    // The ImageName is appended as it stands to a fixed base address. For example,
                    // "a.jpg" gives the base immediately followed by "a.jpg". setImageName
                    // therefore stores the full address, not the bare name.
                    String imageUrl = "https://online.portal.example/Uploaded/kyc/".concat((albumName));
                    claimImageDTO.setImageName(imageUrl);

                    ClaimImageDTOList.add(claimImageDTO);


                }

                if (mCallback != null) {
                    mCallback.onAPiResponseObtained(taskId, ClaimImageDTOList);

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
        }else {


            // Reached for any reply that has no '[', including an empty string.
            mCallback.onApiResponseFailed(this.taskId, FailureReason.UNKNOWN, "", "");

            AppLog.showLog(TAG, "no image");

        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
