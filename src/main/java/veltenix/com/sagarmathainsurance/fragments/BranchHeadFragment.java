/*
 * Shows a vertical list of employees, fetched from a server when a network connection is available
 * and read from the local BranchHeadDAO store when it is not. On the online path,
 * fetchEmployeeList opens a progress dialog, gets a branch-head parser from ParserFactory,
 * attaches a listener to it and runs a GET ServerTask. The listener closes the dialog and passes
 * the parsed list to setupRecycler. The progressDialog field is shared by the fetch, its callbacks
 * and onDestroyView, and showProgressDialog keeps at most one dialog open at a time. The
 * RecyclerView must be looked up in onViewCreated before either loading path runs, because both
 * end in setupRecycler.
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
import veltenix.com.sagarmathainsurance.database.BranchHeadDAO;
import veltenix.com.sagarmathainsurance.model.EmployeeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class BranchHeadFragment extends Fragment {
    private static final String TAG = BranchHeadFragment.class.getSimpleName();
    RecyclerView recyclerViewEmployee;
    ProgressDialog progressDialog;
    CoordinatorLayout coordinatorLayout;
    EmployeeAdapter employeeAdapter;
    /**
     * Assigned only by the one-argument constructor and null otherwise. Its only use in this class
     * is the log line written before the request.
     */
    String categoryId;


    public BranchHeadFragment() {
        // Required empty public constructor
    }
    /**
     * Lint warns about fragments with non-default constructors, and this annotation silences that
     * warning. When the system recreates the fragment it uses the empty constructor, so categoryId
     * is null after a recreation.
     */
    @SuppressLint("ValidFragment")
    public BranchHeadFragment(String categoryId) {
        this.categoryId= categoryId;
    }

    public static BranchHeadFragment newInstance(String param1, String param2) {
        BranchHeadFragment fragment = new BranchHeadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_employee, container, false);
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewEmployee=(RecyclerView)view.findViewById(R.id.recyclerEmployeeList);
        coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.coordinator_layout_employee);
        // The path is chosen once per view creation. Online, the list appears later through the
        // listener callback. Offline, the database is read synchronously and the list is shown at
        // once.
        if(AppUtil.isInternetConnectionAvailable(getContext())) {
            fetchEmployeeList();
        }
        else {
            BranchHeadDAO employeeDAO=new BranchHeadDAO(getActivity());
            List<EmployeeDTO> employeeDTOListFrmDb=employeeDAO.getAllBranchHead();
            setupRecycler(employeeDTOListFrmDb);
            // No dialog was opened on the offline path, so this call does nothing while
            // progressDialog is null.
            showProgressDialog(false);

        }
    }

    @Override
    public void onDestroyView() {
        // Closes a dialog that a fetch still in progress may have opened, so it does not stay on
        // screen after the fragment's view is gone.
        showProgressDialog(false);
        super.onDestroyView();
    }



    private void fetchEmployeeList(){
        // Opened before the request starts. It is closed by the success or failure callback, or by
        // onDestroyView.
        showProgressDialog(true);
        ParserFamily parserFamily= ParserFactory.create(getActivity(), ParserFactory.ParserType.BRANCH_HEAD);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int reqId) {

            }

            @Override
            public void onAPiResponseObtained(int reqId, Object responseObject) {
                showProgressDialog(false);
                AppLog.showLog(TAG,"response from server::"+responseObject.toString());
                // Unchecked cast: it relies on the BRANCH_HEAD parser delivering a List of
                // EmployeeDTO, and a different type throws ClassCastException here.
                List<EmployeeDTO> employeeDTOList=(List<EmployeeDTO>)responseObject;
                AppLog.showLog(TAG,"employeeList::"+employeeDTOList.size());
                setupRecycler(employeeDTOList);
            }

            @Override
            public void onApiResponseFailed(int reqId, FailureReason failureReason, String resErrorMsg, String resErrorCode) {
                AppLog.showLog(TAG,"server error::"+failureReason.toString());
                showProgressDialog(false);

            }

            @Override
            public void onTaskCancelled(int reqId) {

            }
        });

        ServerConnectorDTO serverConnectorDTO=new ServerConnectorDTO();
        AppLog.showLog(TAG,"categoryID:::"+categoryId);
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Employee/Category/3");
        ServerTask eventTask=new ServerTask(parserFamily,serverConnectorDTO);
        // Runs the request as a GET; the result returns through the listener attached above.
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Builds a new layout manager and adapter on every call, so a second call replaces the whole
     * list rather than appending to it. setHasFixedSize tells RecyclerView that changes to the
     * items do not change the view's own size.
     */
    private void setupRecycler(List<EmployeeDTO> employeeDTOList){
        recyclerViewEmployee.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewEmployee.setLayoutManager(layoutManager);
        employeeAdapter=new EmployeeAdapter(getActivity(),employeeDTOList);
        recyclerViewEmployee.setAdapter(employeeAdapter);

    }

    /**
     * Repeated show(true) calls create only one dialog, because a new one is built only while the
     * field is null. show(false) dismisses the dialog and clears the field, so the next show(true)
     * builds a fresh one.
     */
    private  void showProgressDialog(boolean show) {
        if (show) {
            if (progressDialog == null) {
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
