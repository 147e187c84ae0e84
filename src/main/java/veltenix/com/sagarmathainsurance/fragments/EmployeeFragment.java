/*
 * Shows a list of employees in a RecyclerView, fetched by GET from the server when online or read
 * from EmployeeDAO when offline. The fragment retains its instance, so isLoading and
 * progressDialog outlive a recreated view. If a fetch is still running when the view returns,
 * onViewCreated only shows the progress dialog again, and the pending callback fills the new
 * recycler. The dialog is dismissed when the view is destroyed and when the request succeeds or
 * fails.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.EmployeeAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.database.EmployeeDAO;
import veltenix.com.sagarmathainsurance.model.EmployeeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class EmployeeFragment extends Fragment {
    private static final String TAG = EmployeeFragment.class.getSimpleName();
    RecyclerView recyclerViewEmployee;
    EmployeeAdapter employeeAdapter;
    CoordinatorLayout coordinatorLayout;
    ProgressDialog progressDialog;
    /**
     * Set only by the one-argument constructor and written to the log before each request.
     */
    String categoryId;
    /**
     * Set to true when a fetch starts and cleared by both the success and the failure callbacks;
     * onViewCreated reads it to avoid sending a second request.
     */
    boolean isLoading;

    public EmployeeFragment() {
        // Required empty public constructor
    }

    /**
     * SuppressLint hides the lint warning about fragment constructors that take arguments.
     */
    @SuppressLint("ValidFragment")
    public EmployeeFragment(String category) {
        this.categoryId = category;
    }


    /**
     * param1 and param2 are not stored; the fragment gets an empty argument bundle and a null
     * categoryId.
     */
    public static EmployeeFragment newInstance(String param1, String param2) {
        EmployeeFragment fragment = new EmployeeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // Keeps this object through configuration changes, so field state persists while the view
        // is torn down and rebuilt.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_employee, container, false);
    }

    @Override
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewEmployee = view.findViewById(R.id.recyclerEmployeeList);
        coordinatorLayout = view.findViewById(R.id.coordinator_layout_employee);

        // A request from an earlier view is still pending, so only the dialog comes back. Its
        // callback calls setupRecycler, which uses the recyclerViewEmployee field just reassigned
        // above.
        if (isLoading) {
            showProgressDialog(true);
        } else if (AppUtil.isInternetConnectionAvailable(getContext())) {
            fetchEmployeeList();
        } else {
            EmployeeDAO employeeDAO = new EmployeeDAO(getActivity());
            List<EmployeeDTO> employeeDTOListFrmDb = employeeDAO.getAllEmployee();
            setupRecycler(employeeDTOListFrmDb);
            // This only dismisses a dialog still open from an earlier fetch. onDestroyView already
            // dismisses it when the view goes away, so this is normally a no-op.
            showProgressDialog(false);
        }

    }

    @Override
    public void onDestroyView() {
        // Dismissing here stops the dialog from outliving its view. Setting the field to null lets
        // the next show build a new dialog for the new activity.
        showProgressDialog(false);
        super.onDestroyView();
    }

    /*
    fetch employee  list
     */
    private void fetchEmployeeList() {
        // isLoading is set before the request, so a view recreated mid-request waits for this
        // callback instead of fetching again.
        isLoading = true;
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(getActivity(), ParserFactory.ParserType.EMPLOYEE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                isLoading = false;
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                // The unchecked cast relies on the EMPLOYEE parser producing a list of
                // EmployeeDTO.
                List<EmployeeDTO> employeeDTOList = (List<EmployeeDTO>) result;
                AppLog.showLog(TAG, "employeeList::" + employeeDTOList.size());
                setupRecycler(employeeDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                AppLog.showLog(TAG, "server error::" + reason.toString());
                isLoading = false;
                // A failure clears the loading state and dialog but leaves the recycler without an
                // adapter.
                showProgressDialog(false);
            }

            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        AppLog.showLog(TAG, "categoryID:::" + categoryId);
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Employee/Category/2");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    private void setupRecycler(final List<EmployeeDTO> employeeDTOList) {
        // Each call builds a new layout manager and adapter, so a list loaded later fully replaces
        // the earlier one.
        recyclerViewEmployee.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewEmployee.setLayoutManager(layoutManager);
        employeeAdapter = new EmployeeAdapter(getActivity(), employeeDTOList);
        recyclerViewEmployee.setAdapter(employeeAdapter);
    }

    /**
     * method to show and dismiss progress dialog
     *
     * @param shouldShow a boolean value that tells the method what to do
     */
    private void showProgressDialog(boolean shouldShow) {
        // Showing is idempotent: true does nothing while a dialog exists, and false does nothing
        // when there is none.
        if (shouldShow) {
            if (progressDialog == null) {
                // The dialog is tied to the activity present when it is created;
                // setCancelable(true) lets the user dismiss it, which leaves isLoading unchanged.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

}
