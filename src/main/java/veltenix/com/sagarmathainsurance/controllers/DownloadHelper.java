/*
 * Parses a JSON array describing downloadable files into DownloadDTO objects and delivers the list
 * to the registered HttpTaskListener under the current task id. The file and image names from the
 * server are bare names, so each is turned into a full URL by prepending a fixed server base path
 * before it is stored. The caller sets the id and listener first. A JSON error prints its trace
 * and shows a server error dialog from the stored Context, and the listener is not called.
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
import veltenix.com.sagarmathainsurance.model.DownloadDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class DownloadHelper extends ParserFamily {
    private final String TAG = DownloadHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public DownloadHelper(Context context) {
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
            // Only a top-level array parses; an object or empty body goes to the catch.
            JSONArray jsonArray = new JSONArray(response);
            //extract data from json and store into ArrayList as class objects
            List<DownloadDTO> downloadDTOList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject downloadObj = jsonArray.getJSONObject(i);

                DownloadDTO downloadDTO = new DownloadDTO();
                // getInt accepts 5 or "5"; a missing or non-numeric FileID throws and drops the
                // whole list.
                int fileId = downloadObj.getInt("FileID");
                downloadDTO.setFileId(fileId);

                String fileTittle = downloadObj.getString("FileTitle");
                downloadDTO.setFileTitle(fileTittle);

                String fileFullName = downloadObj.getString("FileFullName");
                // The field named full name ends up holding a complete URL: the base path plus the
                // bare name, e.g. "a.pdf" becomes base + "a.pdf". The name is appended as-is with
                // no encoding, so spaces or other special characters reach the URL unchanged.
                String imgUrl = "https://online.company.example/webservice/Uploaded/files/" + fileFullName;
                downloadDTO.setFileFullName(imgUrl);

                String imageName = downloadObj.getString("FileImage");

                // The image name goes under a separate news folder path, not the files folder used
                // above.
                String updatedImageUrl = "https://online.company.example/webservice/uploaded/news/" + imageName;

                downloadDTO.setImageUrl(updatedImageUrl);

                // The size is stored as the text the server sent, with no unit parsing.
                String fileSize = downloadObj.getString("FileSize");
                downloadDTO.setFileSize(fileSize);


                downloadDTOList.add(downloadDTO);

            }

            // Delivery happens once, after every entry has parsed.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, downloadDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle),
                    context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
