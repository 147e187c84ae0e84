/*
 * Parses a server response holding a JSON array of page entries into AboutDTO objects. Each entry
 * is stored in the local database through AboutDAO before the whole list goes to the registered
 * HttpTaskListener under this helper's task id. The caller sets the task id and callback first;
 * both are plain fields read only when handleServerResponse runs. Each image name is appended to a
 * fixed upload base path to form the image address. A JSON error stops parsing at the bad entry
 * and shows a server error dialog instead of calling the listener, and entries inserted before
 * that point stay in the database.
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
import veltenix.com.sagarmathainsurance.database.AboutDAO;
import veltenix.com.sagarmathainsurance.model.AboutDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class AboutHelper extends ParserFamily {
    private final String TAG = AboutHelper.class.getSimpleName();

    private Context context;
    /**
     * Keeps the inherited default until setTaskId is called; it is echoed back to the listener so
     * the caller can tell which request this result answers.
     */
    private int taskId = taskIdDefault;

    /**
     * When no callback is set, entries are still parsed and stored but nothing is delivered.
     */
    private HttpTaskListener mCallback;

    public AboutHelper(Context context) {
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
    public Context getContext() {
        // Returns null, not the context given to the constructor.
        return null;
    }

    @Override
    public void handleServerResponse(String response) {
        JSONArray jsonArray = null;
        try {
            // The response must be a top-level JSON array. An object or malformed text throws
            // JSONException and goes straight to the error dialog.
            jsonArray = new JSONArray(response);
            List<AboutDTO> aboutDTOList= new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject aboutObject = jsonArray.getJSONObject(index);
                AboutDTO aboutDTO=new AboutDTO();


                // Each get call throws JSONException if its key is missing, which aborts the loop
                // for this and all later entries.
                int pageID = aboutObject.getInt("PageID");
                aboutDTO.setPageId(pageID);

                String pageTitle = aboutObject.getString("PageTitle");
                aboutDTO.setAboutTitle(pageTitle);

                String pageDetail = aboutObject.getString("PageDetail");
                aboutDTO.setAboutDescription(pageDetail);

                String imageName=aboutObject.getString("PageImage");
                // The name is appended with no encoding: a name of "a.jpg" becomes the base path
                // followed by "a.jpg".
                String eventsImage="https://online.insurer.example/webservice/Uploaded/pages/".concat(imageName);
                AppLog.showLog(TAG,"eventsImage:::"+eventsImage);
                aboutDTO.setAboutImage(eventsImage);
                // A new DAO is made for each entry, and each insert happens before the callback,
                // so stored rows remain even if a later entry fails to parse.
                AboutDAO aboutDAO=new AboutDAO(context);
                aboutDAO.insertAbout(aboutDTO);
                aboutDTOList.add(aboutDTO);


            }
            // Called once with the full list, which is empty when the array is empty.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, aboutDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Needs the constructor's context to be non-null, since it reads both strings and the
            // dialog from it.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

}
