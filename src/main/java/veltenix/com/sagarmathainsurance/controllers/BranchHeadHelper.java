/*
 * Parses a server response holding a JSON array of employee records into EmployeeDTO objects. Each
 * record is saved through BranchHeadDAO, then the complete list goes to the registered
 * HttpTaskListener under this helper's task id. It reads the same fields and builds the photo
 * address the same way as the board listing, but stores the records in the branch head table. The
 * caller sets the task id and callback before the response arrives. A JSON error at any record
 * shows a server error dialog and skips the listener, and rows already saved stay in the database.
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
import veltenix.com.sagarmathainsurance.database.BranchHeadDAO;
import veltenix.com.sagarmathainsurance.model.EmployeeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class BranchHeadHelper extends ParserFamily {
    private final String TAG = BranchHeadHelper.class.getSimpleName();
    Context context;
    /**
     * Keeps the inherited default until setTaskId is called; it goes back with the result so the
     * listener can match it to its request.
     */
    private int taskId = taskIdDefault;

    /**
     * When this is null, records are saved but not delivered.
     */
    private HttpTaskListener mCallback;

    public BranchHeadHelper(Context context) {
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
        // Returns null even though a context was passed to the constructor.
        return null;
    }

    @Override
    public void handleServerResponse(String response) {
        JSONArray jsonArray = null;
        try {
            // Rejects anything that is not a top-level JSON array by throwing, which leads to the
            // error dialog.
            jsonArray = new JSONArray(response);
            // Logged only once the response has parsed as an array.
            AppLog.showLog(TAG,"response::"+response);
            List<EmployeeDTO> employeeDTOList = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject employeeObject = jsonArray.getJSONObject(index);
                EmployeeDTO employeeDTO = new EmployeeDTO();
                // Each key is required. A missing key, or a non-numeric value for the int fields,
                // throws JSONException and ends the loop for all later records.
                String employeeID = employeeObject.getString("EmpID");
                employeeDTO.setEmployeeId(employeeID);
                String empName = employeeObject.getString("EmpName");
                employeeDTO.setEmpName(empName);
                String empAddress = employeeObject.getString("EmpAddress");
                employeeDTO.setEmpAddress(empAddress);
                String branchCode = employeeObject.getString("BranchCode");
                employeeDTO.setBranchCode(branchCode);
                String departmentID = employeeObject.getString("DepartmentID");
                employeeDTO.setDepartmentID(departmentID);
                String empImage = employeeObject.getString("EmpImage");
                // The photo name is appended to the employee photo base path with no encoding or
                // separator check.
                String eventsImage = "https://online.insurer.example/webservice/Uploaded/EPHOTO/".concat(empImage);
                employeeDTO.setEmpImage(eventsImage);
                String empDesignation = employeeObject.getString("EmpDesignation");
                String empPhone = employeeObject.getString("EmpMobile");
                employeeDTO.setEmpMobile(empPhone);
                String empEmail = employeeObject.getString("EmpEmail");
                employeeDTO.setEmpEmail(empEmail);
                // The designation is set here rather than right after it is read; the order of
                // these setters has no effect.
                employeeDTO.setEmpDesignation(empDesignation);
                int employeeCategory = employeeObject.getInt("EmployeeCategory");
                employeeDTO.setEmployeeCategory(employeeCategory);
                int employeeType = employeeObject.getInt("EmployeeType");
                employeeDTO.setEmployeeType(employeeType);
                int employeeOrder = employeeObject.getInt("EmployeeOrder");
                employeeDTO.setEmployeeOrder(employeeOrder);
                // Each record gets its own DAO and is saved at once, so a failure partway through
                // leaves the earlier records stored.
                BranchHeadDAO branchHeadDAO = new BranchHeadDAO(context);
                branchHeadDAO.insertBranchHead(employeeDTO);
                employeeDTOList.add(employeeDTO);

            }
            // Delivered once, with records in response order, or as an empty list when the array
            // is empty.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, employeeDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Needs a non-null constructor context to read the error strings and show the dialog.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

}
