/*
 * Turns a server reply holding a JSON array of branch records into BranchDTO objects, writing each
 * one to the local branch table through BranchListDAO as it goes and then handing the whole list
 * to the registered HttpTaskListener. The task id and listener are stored by their setters and
 * read back in handleServerResponse, so a caller sets them before passing a reply in. The id is
 * echoed to the listener with the result. A reply that is not a valid array, or a record missing a
 * field, ends in a server-error dialog built from the held Context.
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
import veltenix.com.sagarmathainsurance.database.BranchListDAO;
import veltenix.com.sagarmathainsurance.model.BranchDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class BranchHelper extends ParserFamily {

    private final String TAG = BranchHelper.class.getSimpleName();
    private HttpTaskListener mCallback;
    /**
     * Holds the inherited default until setTaskId replaces it, and is passed back unchanged with
     * the result.
     */
    private int taskId = taskIdDefault;
    /**
     * Used both to open the DAO and to load the error dialog's strings, so it must be non-null
     * before a reply is parsed.
     */
    Context context;

    public BranchHelper(Context context) {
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
            // Throws JSONException if the reply is not a JSON array, which jumps straight to the
            // error dialog before any row is stored.
            JSONArray jsonArray = new JSONArray(response);
            List<BranchDTO> branchDTOList = new ArrayList<>();

            // An empty array stores nothing and reports an empty list.
            for (int branchIndex = 0; branchIndex < jsonArray.length(); branchIndex++) {
                JSONObject branchObject = jsonArray.getJSONObject(branchIndex);
                BranchDTO branchDTO = new BranchDTO();

                // getString throws when a key is absent, and getInt also throws when the value
                // cannot be read as a number, so one bad record aborts the loop; records before it
                // stay in the database but the listener gets no list.
                String branchCode = branchObject.getString("BranchCode");
                branchDTO.setBranchCode(branchCode);
                int branchUnit = branchObject.getInt("BranchUnit");
                branchDTO.setBranchUnit(branchUnit);
                String branchName = branchObject.getString("BranchName");
                branchDTO.setBranchName(branchName);
                String branchAddress = branchObject.getString("BranchAddress");
                branchDTO.setBranchAddress(branchAddress);
                String branchNName = branchObject.getString("BranchNName");
                branchDTO.setBranchNName(branchNName);
                String branchImage = branchObject.getString("BranchImage");
                // The stored image value is the file name prefixed with the server's branch upload
                // folder, so a name such as "a.jpg" becomes that folder followed by "a.jpg".
                String imageUrl = "https://online.company.example/webservice/Uploaded/branch/"
                        .concat(branchImage);
                branchDTO.setBranchImage(imageUrl);
                String branchPhone = branchObject.getString("BranchPhone");
                branchDTO.setBrachPhoeNumber(branchPhone);
                String branchEmail = branchObject.getString("BranchEmail");
                branchDTO.setBranchEmail(branchEmail);
                String latitude = branchObject.getString("Latitude");
                branchDTO.setLatitude(latitude);
                String longitude = branchObject.getString("Longitude");
                branchDTO.setLongitude(longitude);
                String numberOfEmployee = branchObject.getString("NumberOfEmployee");
                int branchOrder = branchObject.getInt("BranchOrder");
                branchDTO.setBranchOrder(branchOrder);
                branchDTO.setNoOfEmployee(numberOfEmployee);

                // A fresh DAO is created for each record, and rows are inserted one at a time in
                // array order.
                BranchListDAO branchListDAO = new BranchListDAO(context);
                branchListDAO.insertBranch(branchDTO);

                branchDTOList.add(branchDTO);
            }
            if (mCallback != null) {
                // The listener receives the task id and the branches in the same order as the
                // array.
                mCallback.onAPiResponseObtained(taskId, branchDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog's title and body come from string resources of the held Context.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

    @Override
    public Context getContext() {
        return null;
    }
}
