/*
 * Parses a JSON array of page records into ContactDTO objects, turns each image file name into a
 * full image address under the server's pages upload folder, and saves each record through
 * ContactDAO before collecting it. The finished list goes to the registered listener under the
 * stored task id. Malformed JSON or a missing key shows the server-error dialog, and rows inserted
 * before the failure remain stored.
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
import veltenix.com.sagarmathainsurance.database.ContactDAO;
import veltenix.com.sagarmathainsurance.model.ContactDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class ContactHelper extends ParserFamily {
    private final String TAG = ContactHelper.class.getSimpleName();
    private HttpTaskListener mCallback;
    private int taskId = taskIdDefault;
    /**
     * Needed for both the DAO and the error dialog, so it must be set before a reply is parsed.
     */
    private Context context;

    public ContactHelper(Context context) {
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
            JSONArray jsonArray = new JSONArray(response);
            List<ContactDTO> contactDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject contactObject = jsonArray.getJSONObject(i);
                ContactDTO contactDTO = new ContactDTO();

                // PageID must be readable as an int; otherwise getInt throws and the reply ends in
                // the dialog.
                int pageID = contactObject.getInt("PageID");
                contactDTO.setPageId(pageID);
                String pageTitle = contactObject.getString("PageTitle");
                contactDTO.setContactTitle(pageTitle);
                String pageDetail = contactObject.getString("PageDetail");
                contactDTO.setContactDescription(pageDetail);
                String imageName = contactObject.getString("PageImage");
                // The file name is appended to the fixed upload folder, so a name such as "x.png"
                // becomes that folder followed by "x.png".
                String imageUrl = "https://online.company.example/webservice/Uploaded/pages/"
                        .concat(imageName);
                AppLog.showLog(TAG, "eventsImage:::" + imageUrl);

                contactDTO.setContactImage(imageUrl);

                // A new DAO is created per record, and each insert happens in array order before
                // the listener sees anything.
                ContactDAO contactDAO =new ContactDAO(context);
                contactDAO.insertContact(contactDTO);

                contactDTOList.add(contactDTO);

            }
            if (mCallback != null) {

                // The listener receives the contacts in the same order as the array.
                mCallback.onAPiResponseObtained(taskId, contactDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();

            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }


    }

    @Override
    public Context getContext() {
        return null;
    }
}
