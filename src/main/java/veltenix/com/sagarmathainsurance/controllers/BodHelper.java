/*
 * Parses a server response holding a JSON array of employee records into EmployeeDTO objects. Each
 * record is saved through BodDAO, then the whole list goes to the registered HttpTaskListener
 * under this helper's task id. The caller sets the task id and callback before the response
 * arrives. Each photo name is appended to a fixed employee photo base path. A JSON error at any
 * record stops the loop and shows a server error dialog instead of notifying the listener, and
 * records saved before it remain in the database.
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
import veltenix.com.sagarmathainsurance.database.BodDAO;
import veltenix.com.sagarmathainsurance.model.EmployeeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class BodHelper extends ParserFamily {
    private final String TAG = BodHelper.class.getSimpleName();
    Context context;
    /**
     * Keeps the inherited default until setTaskId is called; it is returned with the result so the
     * listener can tell which request finished.
     */
    private int taskId = taskIdDefault;

    /**
     * With no callback, records are still saved to the database but no one is told.
     */
    private HttpTaskListener mCallback;

    public BodHelper(Context context) {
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
        // Returns null, not the constructor's context.
        return null;
    }

    @Override
    public void handleServerResponse(String response) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(response);
            // Logged only after the text parsed as an array, so a response that is not an array
            // never reaches the log.
            AppLog.showLog(TAG,"response::"+response);
            AppLog.showLog(TAG, "Employee response::" + response.toString());
            List<EmployeeDTO> employeeDTOList = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject employeeObject = jsonArray.getJSONObject(index);
                EmployeeDTO employeeDTO = new EmployeeDTO();
                // Every field is required. getString throws on a missing key, and getInt also
                // throws on a value that is neither a number nor numeric text, aborting the
                // remaining records.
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
                // The photo name is appended unchanged, so "p1.jpg" becomes the base path followed
                // by "p1.jpg".
                String eventsImage = "https://online.insurer.example/webservice/Uploaded/EPHOTO/".concat(empImage);
                employeeDTO.setEmpImage(eventsImage);
                String empDesignation = employeeObject.getString("EmpDesignation");
                String empPhone = employeeObject.getString("EmpMobile");
                employeeDTO.setEmpMobile(empPhone);
                String empEmail = employeeObject.getString("EmpEmail");
                employeeDTO.setEmpEmail(empEmail);
                // The designation is read before the mobile and email fields but set after them;
                // the order of these setters does not matter.
                employeeDTO.setEmpDesignation(empDesignation);
                int employeeCategory = employeeObject.getInt("EmployeeCategory");
                employeeDTO.setEmployeeCategory(employeeCategory);
                int employeeType = employeeObject.getInt("EmployeeType");
                employeeDTO.setEmployeeType(employeeType);
                int employeeOrder = employeeObject.getInt("EmployeeOrder");
                employeeDTO.setEmployeeOrder(employeeOrder);
                // A new DAO is made for each record and saves the record right away, before the
                // rest of the array is checked.
                BodDAO bodDAO = new BodDAO(context);
                bodDAO.insertBod(employeeDTO);
                employeeDTOList.add(employeeDTO);

            }
            // Called once with every parsed employee in response order, or an empty list for an
            // empty array.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, employeeDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Reads its strings and shows the dialog through the constructor's context, so that
            // context must not be null.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle), context.getResources().getString(R.string.server_error_text));
        }

    }

}
