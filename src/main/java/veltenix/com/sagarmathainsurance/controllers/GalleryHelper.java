/*
 * Converts a JSON array of gallery images into AlbumDTO objects, each holding the ImageID,
 * ImageTitle and a full image URL, and delivers the list with the caller's task id to the
 * registered listener. Parsing is all or nothing: any bad element or a non-array body skips the
 * listener and shows a server error dialog through the constructor's context.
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
import veltenix.com.sagarmathainsurance.model.AlbumDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class GalleryHelper extends ParserFamily {

    private final String TAG = GalleryHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public GalleryHelper(Context context) {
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
            // An empty array is valid and results in an empty list being delivered.
            JSONArray jsonArray = new JSONArray(response);
            List<AlbumDTO> albumDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AlbumDTO albumDTO = new AlbumDTO();

                //set album id
                int imageID = jsonObject.getInt("ImageID");
                // The image's own id and title fill the album id and name fields, so each DTO
                // stands for one image rather than a group of images.
                albumDTO.setAlbumId(imageID);

                //set album title
                String imageTitle = jsonObject.getString("ImageTitle");
                albumDTO.setAlbumName(imageTitle);

                //set album image
                String imageName = jsonObject.getString("ImageName");
                // The stored name is appended as is to the news upload folder path, without any
                // encoding of its characters.
                String imageUrl = "https://online.insurer.example/webservice/uploaded/news/".concat(imageName);
                albumDTO.setAlbumImage(imageUrl);

                albumDTOList.add(albumDTO);

            }
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, albumDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Needs a non-null context, since the dialog strings come from its resources.
            AppUtil.showServerErrorDialog(context,context.getResources().getString(R.string.server_error_text_tittle),context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
