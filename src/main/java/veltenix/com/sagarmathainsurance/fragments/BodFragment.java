/*
 * Shows the board members of one category, taken from a web service when online or from the local
 * BodDAO table when not. onViewCreated picks the source. The network path runs through a BOD
 * parser and a ServerTask, and both paths end in setupRecycler with an EmployeeAdapter. The
 * fragment keeps its instance across configuration changes, and isLoading lets a recreated view
 * wait for a fetch already in flight instead of starting a second one. A progress dialog covers
 * the fetch and is dismissed whenever the view is destroyed.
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

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.EmployeeAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.database.BodDAO;
import veltenix.com.sagarmathainsurance.model.EmployeeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class BodFragment extends Fragment {


    private static final String TAG = BodFragment.class.getSimpleName();

    RecyclerView recyclerViewEmployee;
    CoordinatorLayout coordinatorLayout;
    ProgressDialog progressDialog;
    EmployeeAdapter employeeAdapter;
    /**
     * Only the one-argument constructor sets this field. Because the instance is retained, the
     * value survives rotation without being stored in the arguments.
     */
    String categoryId;
    /**
     * True from the start of fetchEmployeeList until either callback runs. onViewCreated reads it
     * to avoid sending a second request.
     */
    boolean isLoading;


    public BodFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public BodFragment(String categoryId) {
        this.categoryId = categoryId;

    }


    public static BodFragment newInstance(String param1, String param2) {
        BodFragment fragment = new BodFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // The retained instance survives rotation, but onViewCreated still runs again and issues a
        // new fetch unless one is still loading.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_employee, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerViewEmployee = (RecyclerView) view.findViewById(R.id.recyclerEmployeeList);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_layout_employee);

        // check if internet connection is available then
        // fetch data from server else
        // get it from database
        boolean isInternetAvailable = AppUtil.isInternetConnectionAvailable(getContext());
        // A fetch from an earlier view is still running, so only the progress dialog is restored.
        // The pending callback fills this new view, because setupRecycler reads the
        // recyclerViewEmployee field, which now points at this view's list.
        if (isLoading) {
            showProgressDialog(true);
        } else if (isInternetAvailable) {
            fetchEmployeeList();
        } else {
            // get board member list from database
            BodDAO employeeDAO = new BodDAO(getActivity());
            // The offline path shows whatever rows the table holds, which may be none.
            List<EmployeeDTO> employeeDTOListFrmDb = employeeDAO.getAllBod();
            setupRecycler(employeeDTOListFrmDb);
            // Dismisses any progress dialog still open; when none is open, this does nothing.
            showProgressDialog(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog is not left on the window of an activity being torn down.
        // onViewCreated shows a new one if the fetch is still loading.
        showProgressDialog(false);
        super.onDestroyView();
    }

    private void fetchEmployeeList() {

        // Set before the request is sent, so a view recreated in the meantime sees the fetch as
        // pending.
        isLoading = true;
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(getActivity(),
                ParserFactory.ParserType.BOD);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskCode) {

            }

            @Override
            public void onTaskCancelled(int taskCode) {

            }

            @Override
            public void onAPiResponseObtained(int taskCode, Object isSuccess) {

                // here is response from server
                isLoading = false;
                showProgressDialog(false);

                AppLog.showLog(TAG, "response from server::" + isSuccess.toString());

                List<EmployeeDTO> employeeDTOList = new ArrayList<>();

                // The parser's result is cast to a list of EmployeeDTO without a check.
                employeeDTOList = (List<EmployeeDTO>) ((List<?>) isSuccess);

                AppLog.showLog(TAG, "employeeList::" + employeeDTOList.size());

                setupRecycler(employeeDTOList);

            }

            @Override
            public void onApiResponseFailed(int taskCode, FailureReason failureReason, String errorMsg, String errorCode) {
                AppLog.showLog(TAG, "server error::" + failureReason.toString());
                // Cleared on failure too. Otherwise every later view would keep a progress dialog
                // open while waiting for a response that never comes.
                isLoading = false;
                showProgressDialog(false);
            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        AppLog.showLog(TAG, "categoryID:::" + categoryId);
        // The category id is appended as the last path segment of the request URL.
        serverConnectorDTO.setUrlToConnect("https://online.provider.example/webservice/api/Employee/Category/"
                + categoryId);
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }


    /**
     * Each call replaces the layout manager and adapter, so the list shows only the latest result.
     */
    private void setupRecycler(List<EmployeeDTO> employeeDTOList) {

        recyclerViewEmployee.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewEmployee.setLayoutManager(linearLayoutManager);

        employeeAdapter = new EmployeeAdapter(getActivity(), employeeDTOList);
        recyclerViewEmployee.setAdapter(employeeAdapter);

    }

    /**
     * Works the same way as in the benefits dialog. The dialog is created only when none exists,
     * and it is dismissed and the field cleared on hide. If the user cancels it, the field stays
     * set, and the next hide dismisses it again.
     */
    private void showProgressDialog(boolean shouldShow) {

        if (shouldShow) {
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
