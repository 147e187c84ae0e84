/*
 * Parses a JSON array of employee records into EmployeeDTO objects, stores each one in the local
 * database through EmployeeDAO as soon as it is built, then hands the whole list to the registered
 * HttpTaskListener under the current task id. Because the database write happens inside the loop,
 * the stored rows and the delivered list can differ: a JSON error partway through leaves the
 * earlier employees saved while the listener gets nothing. On that error the trace is printed and
 * a server error dialog is shown from the stored Context. The caller sets the id and listener
 * first.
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
import veltenix.com.sagarmathainsurance.database.EmployeeDAO;
import veltenix.com.sagarmathainsurance.model.EmployeeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class EmployeeHelper extends ParserFamily {
    private final String TAG = EmployeeHelper.class.getSimpleName();
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    /**
     * Used both to open the database helper for each row and to build the error dialog, so it must
     * be non-null before a response arrives.
     */
    Context context;

    public EmployeeHelper(Context context) {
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
            JSONArray jsonArray = new JSONArray(response);
            // The log runs only after parsing succeeds, so a malformed body is never logged.
            AppLog.showLog(TAG, "response::" + response);
            //extract data from json and store into ArrayList as class objects
            List<EmployeeDTO> employeeDTOList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject employeeObject = jsonArray.getJSONObject(i);

                EmployeeDTO employeeDTO = new EmployeeDTO();
                // getString also accepts numbers and turns them into text, so an id of 7 is stored
                // as "7".
                String employeeId = employeeObject.getString("EmpID");
                employeeDTO.setEmployeeId(employeeId);

                String empName = employeeObject.getString("EmpName");
                employeeDTO.setEmpName(empName);

                String empAddress = employeeObject.getString("EmpAddress");
                employeeDTO.setEmpAddress(empAddress);

                String branchCode = employeeObject.getString("BranchCode");
                employeeDTO.setBranchCode(branchCode);

                String departmentId = employeeObject.getString("DepartmentID");
                employeeDTO.setDepartmentID(departmentId);

                String empImage = employeeObject.getString("EmpImage");
                // Only the image name is sent, so the photo folder base path is prepended to store
                // a full URL; the name is not encoded.
                String updatedUrl = "https://online.company.example/webservice/Uploaded/EPHOTO/" + empImage;
                employeeDTO.setEmpImage(updatedUrl);

                String empDesignation = employeeObject.getString("EmpDesignation");

                String empPhone = employeeObject.getString("EmpMobile");

                employeeDTO.setEmpMobile(empPhone);

                String empEmail = employeeObject.getString("EmpEmail");

                employeeDTO.setEmpEmail(empEmail);

                employeeDTO.setEmpDesignation(empDesignation);

                // The three int fields use getInt, which accepts numeric strings such as "2"; a
                // missing or non-numeric value throws and stops the loop.
                int empCategory = employeeObject.getInt("EmployeeCategory");

                employeeDTO.setEmployeeCategory(empCategory);

                int empType = employeeObject.getInt("EmployeeType");

                employeeDTO.setEmployeeType(empType);

                int empOrder = employeeObject.getInt("EmployeeOrder");

                employeeDTO.setEmployeeOrder(empOrder);

                //saving employee to db..........
                EmployeeDAO employeeDAO = new EmployeeDAO(context);
                // Each row is written before the next entry is parsed, so a failure at the third
                // entry leaves the first two stored.
                employeeDAO.insertEmployee(employeeDTO);


                employeeDTOList.add(employeeDTO);


            }

            // The listener receives the same DTO objects that were just written to the database.
            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, employeeDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // The dialog replaces any listener call, so the caller is not notified of the failure.
            AppUtil.showServerErrorDialog(context, context.getResources().getString(R.string.server_error_text_tittle),
                    context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
