/*
 * Converts a JSON array reply into SliderItemDTO objects, one per element, and hands the list to
 * the HttpTaskListener under the task id from setTaskId. Each element supplies its title,
 * description, posted date and image name. The image name is appended to a fixed base address to
 * form the item's image URL. A parsing error here is reported to the listener as a failure, not
 * shown as a dialog, so handling the reply never uses the stored context.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.model.SliderItemDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

/**
 * <p>This class implements the methods defined in the <code>ParserFamily</code> abstract class.</p>
 * <p>It parses the server response and passes the result on through <code>HttpTaskListener</code>.</p>
 */
public class SliderHelper extends ParserFamily {
    private final String TAG = SliderHelper.class.getSimpleName();
    private int taskId = taskIdDefault;

    private HttpTaskListener mCallback;
    private Context context;

    public SliderHelper(Context context) {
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
            // The reply must be a top-level array. A JSON object or empty text throws at once and
            // is reported as a failure.
            JSONArray jsonArray = new JSONArray(response);
            List<SliderItemDTO> sliderItemDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject aboutObject = jsonArray.getJSONObject(i);

                SliderItemDTO sliderItemDTO = new SliderItemDTO();

                // read only to make sure the item carries a page id
                aboutObject.getInt("PageID");

                // PageTitle is read twice, so name and title always hold the same text.
                String pageTitle = aboutObject.getString("PageTitle");
                sliderItemDTO.setName(pageTitle);

                String imageName = aboutObject.getString("PageImage");
                // Example: an image name of "a.jpg" becomes the base address with "a.jpg" appended
                // directly, since concat adds no separator and the base already ends in a slash.
                final String imageUrl = "https://portal.example/webservice/Uploaded/pages/".concat(imageName);
                AppLog.showLog(TAG, "sliderImage:::" + imageUrl);

                sliderItemDTO.setImageUrl(imageUrl);

                String imageDescription = aboutObject.getString("PageDetail");
                sliderItemDTO.setDescription(imageDescription);

                // PostedDate is kept as the raw text from the server, and no date parsing happens
                // here.
                String uploadedTime = aboutObject.getString("PostedDate");
                sliderItemDTO.setPostedDate(uploadedTime);

                String title = aboutObject.getString("PageTitle");

                sliderItemDTO.setTitle(title);

                sliderItemDTOList.add(sliderItemDTO);
            }

            // The list is empty when the array is empty, and it is still delivered as a result.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, sliderItemDTOList);

            } else {

                if (mCallback != null) {
                    mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
                }
            }

        } catch (JSONException e) {

            // Any missing key, or a PageID that cannot be read as an int, discards the whole list.
            // The stack trace is printed and the listener, if set, is told the call failed.
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
