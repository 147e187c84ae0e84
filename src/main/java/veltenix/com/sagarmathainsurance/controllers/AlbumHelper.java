/*
 * Parses a server response holding a JSON array of albums into AlbumDTO objects and hands the full
 * list to the registered HttpTaskListener under this helper's task id. Nothing is stored locally.
 * The caller sets the task id and callback before the response arrives. Each image name is turned
 * into an address by appending it to a fixed base path in the news upload folder. A JSON error at
 * any entry discards the partial list and shows a server error dialog, and the listener is not
 * called.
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

public class AlbumHelper extends ParserFamily {
    private final String TAG = AlbumHelper.class.getSimpleName();
    private Context context;
    /**
     * Keeps the inherited default until setTaskId is called, and is passed back so the listener
     * can match this result to its request.
     */
    private int taskId = taskIdDefault;

    /**
     * When this is null, the parsed albums are simply dropped.
     */
    private HttpTaskListener mCallback;

    public AlbumHelper(Context context) {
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
        JSONArray jsonArray = null;
        try {
            // Only a top-level array is accepted; anything else throws and leads to the error
            // dialog.
            jsonArray = new JSONArray(response);
            List<AlbumDTO> albumDTOList= new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                AlbumDTO albumDTO=new AlbumDTO();

                // getInt and getString throw if the key is missing, ending the parse for the whole
                // response.
                int albumId = jsonObject.getInt("AlbumID");
                albumDTO.setAlbumId(albumId);

                String albumName = jsonObject.getString("AlbumName");
                albumDTO.setAlbumName(albumName);

                String albumDetail = jsonObject.getString("AlbumDetail");
                albumDTO.setAlbumDetail(albumDetail);

                String imageName=jsonObject.getString("AlbumImage");
                // This base path differs from the page and employee paths used by the other
                // helpers.
                String albumImage="https://online.insurer.example/webservice/uploaded/news/".concat(imageName);
                albumDTO.setAlbumImage(albumImage);
                albumDTOList.add(albumDTO);

            }
            // Delivered once with every album in response order, or an empty list for an empty
            // array.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, albumDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Reads strings and shows the dialog through the constructor's context, so that
            // context must not be null.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        // Returns null rather than the stored context.
        return null;
    }
}
