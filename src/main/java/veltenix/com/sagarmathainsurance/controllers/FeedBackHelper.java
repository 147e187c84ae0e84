/*
 * Parses a JSON array of feedback questions into FeedBackDTO objects and delivers the list to the
 * registered HttpTaskListener along with the task id set by the caller. Each element supplies
 * QuestionID, QuestionE, QuestionN, an icon file name turned into a full URL, an order, a colour
 * and a status. A parse failure is reported to the listener as FailureReason.UNKNOWN with empty
 * messages, with no dialog shown.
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
import veltenix.com.sagarmathainsurance.model.FeedBackDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class FeedBackHelper extends ParserFamily {

    private final String TAG = FeedBackHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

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
            JSONArray jsonArray = new JSONArray(response);
            List<FeedBackDTO> feedBackDTOList = new ArrayList<>();
            // One element with a missing key or a non-numeric QuestionID, QuestionOrder or
            // QuestionStatus throws and drops the whole list, because the try wraps the entire
            // loop.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject aboutObject = jsonArray.getJSONObject(i);
                FeedBackDTO feedBackDTO = new FeedBackDTO();

                //set questionId
                int questionID = aboutObject.getInt("QuestionID");
                feedBackDTO.setQuestionId(questionID);

                //set questionE
                String questionE = aboutObject.getString("QuestionE");
                feedBackDTO.setQuestionE(questionE);

                //set questionN
                String questionN = aboutObject.getString("QuestionN");
                feedBackDTO.setQuestionN(questionN);

                //get Icons
                String imageName = aboutObject.getString("QuestionIcon");
                // The icon file name is appended to the fixed pages folder path, so an icon named
                // x.png ends in /Uploaded/pages/x.png.
                String imageUrl = "https://online.insurer.example/webservice/Uploaded/pages/".concat(imageName);
                AppLog.showLog(TAG,"eventsImage:::"+imageUrl);

                feedBackDTO.setQuestionIcon(imageUrl);

                //setQuestionOrder
                int questionOrder = aboutObject.getInt("QuestionOrder");
                // QuestionOrder is only stored; the list itself is not sorted by it and keeps the
                // array order.
                feedBackDTO.setQuestionOrder(questionOrder);

                //setQuestionColor
                String questionColor = aboutObject.getString("QuestionColor");
                feedBackDTO.setQuestionColor(questionColor);

                //setQuestionStatus
                int questionStatus = aboutObject.getInt("QuestionStatus");
                feedBackDTO.setQuestionStatus(questionStatus);

                feedBackDTOList.add(feedBackDTO);

            }

            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, feedBackDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Failure is reported only if a listener is set; with none, the error is just printed.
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
