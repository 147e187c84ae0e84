/*
 * Parses a JSON array of posts into NewsDTO objects, saves each one through NewsDAO as it is
 * parsed, then passes the whole list to the registered listener under the current task id. The
 * post_image value becomes a full image address by being appended to a fixed upload base path. If
 * a later element fails to parse, the posts already inserted stay saved, the list is dropped, and
 * an error dialog is shown instead of a listener call.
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
import veltenix.com.sagarmathainsurance.database.NewsDAO;
import veltenix.com.sagarmathainsurance.model.NewsDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class NewsHelper extends ParserFamily {
    private final String TAG = NewsHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    private Context context;

    public NewsHelper(Context context) {
        this.context = context;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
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
        try {
            JSONArray jsonArray = new JSONArray(response);
            List<NewsDTO> newsItemDTOList = new ArrayList<>();

            // Each post is inserted inside the loop, before the next element is read. For three
            // posts where the second lacks post_author, the first is already inserted, the second
            // and third are not, and the listener gets nothing.
            for (int newsIndex = 0; newsIndex < jsonArray.length(); newsIndex++) {
                JSONObject newsObject = jsonArray.getJSONObject(newsIndex);
                NewsDTO newsDTO = new NewsDTO();
                String newsId = newsObject.getString("post_id");
                newsDTO.setNewsId(newsId);
                String title = newsObject.getString("post_title");
                newsDTO.setNewsTtile(title);
                String shortDescription = newsObject.getString("post_short_content");
                newsDTO.setNewsShortDescription(shortDescription);
                String fullDescription = newsObject.getString("post_content");
                newsDTO.setNewsFullDescription(fullDescription);
                String imageName = newsObject.getString("post_image");
                // For example, a post_image of "a.jpg" is stored as the fixed base path ending in
                // a.jpg.
                String imageUrl = "https://online.insurer.example/webservice/uploaded/news/".concat(imageName);
                newsDTO.setNewsImage(imageUrl);
                String author = newsObject.getString("post_author");
                newsDTO.setNewsAuthor(author);
                String publishedDate = newsObject.getString("posted_date");
                newsDTO.setNewsPublishedDate(publishedDate);
                // A fresh NewsDAO is built for every post, using the constructor's context.
                NewsDAO newsDAO = new NewsDAO(context);
                newsDAO.insertNews(newsDTO);

                // A DTO is added to the returned list only after its insertNews call has returned.
                newsItemDTOList.add(newsDTO);
            }
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, newsItemDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Both string resources and the dialog use the constructor's context, and the listener
            // is not notified.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
