/*
 * Shows a vertical list of insurance plans, taken from the server when a connection is available
 * and otherwise from the local database through InsurancePlanDAO. The online path shows a progress
 * dialog and builds an INSURANCEPLANS parser with ParserFactory. It attaches a listener to that
 * parser and runs a ServerTask with GET. The success callback hides the dialog and passes the
 * parsed list to setupRecycler; the failure callback only logs and hides the dialog. The
 * progressDialog field is the shared state: showProgressDialog creates at most one dialog and
 * clears the field on dismissal, so extra hide calls do nothing.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.InsurancePlanAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.database.InsurancePlanDAO;
import veltenix.com.sagarmathainsurance.model.InsurancePlanDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class InsurancePlansActivity extends AppCompatActivity {
    private static final String TAG = InsurancePlansActivity.class.getSimpleName();
    /**
     * Assigned in onCreate before either data path runs, because both paths end in setupRecycler,
     * which uses it.
     */
    RecyclerView recyclerView;
    /**
     * Null whenever no dialog created by showProgressDialog is open.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced by a new adapter each time setupRecycler runs.
     */
    InsurancePlanAdapter insurancePlanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_plans);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerInsurance);

        setUpToolbar();
        // The connection check alone picks the source: online the database is not read here, and
        // offline no request is made.
        if (AppUtil.isInternetConnectionAvailable(this)){
            fetchInsuranceData();
        }else {
            InsurancePlanDAO  insurancePlanDAO = new InsurancePlanDAO(this);
            List<InsurancePlanDTO> planDTOListFromDb = insurancePlanDAO.getAllPlans();
            setupRecycler(planDTOListFromDb);
            // On this path no dialog was shown, so progressDialog is null and the call does
            // nothing.
            showProgressDialog(false);
        }
    }

    private void fetchInsuranceData(){
        showProgressDialog(true);
        ParserFamily eventManager = ParserFactory.create(InsurancePlansActivity.this, ParserFactory.ParserType.INSURANCEPLANS);

        eventManager.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onAPiResponseObtained(int taskId, final Object result) {
                showProgressDialog(false);

                AppLog.showLog(TAG,"response from server::"+result.toString());

                // Unchecked cast: the INSURANCEPLANS parser must deliver a List<InsurancePlanDTO>,
                // or a ClassCastException follows. The toString call above also needs a non-null
                // result.
                final List<InsurancePlanDTO> insurancePlanDTOList = (List<InsurancePlanDTO>)result;
                AppLog.showLog(TAG,"newsList::"+insurancePlanDTOList.size());
                setupRecycler(insurancePlanDTOList);

            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                // On failure only the reason is logged and the dialog closed; whatever the list
                // showed before stays.
                AppLog.showLog(TAG,"server error::"+reason.toString());
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }
        });

        // Only the URL is set because a GET carries no request body.
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Policy/Get");

        ServerTask eventTask = new ServerTask(eventManager, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    private void setupRecycler(List<InsurancePlanDTO> insurancePlanDTOList){
        // Tells RecyclerView that its own size doesn't change with the adapter's contents, so item
        // changes don't trigger a full relayout.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each call builds a fresh adapter, so the new list fully replaces what was shown.
        insurancePlanAdapter = new InsurancePlanAdapter(this,insurancePlanDTOList);
        recyclerView.setAdapter(insurancePlanAdapter);
    }

    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            // The null check stops a second dialog from being stacked if show is called while one
            // is already open.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                // Cancelable, so the user can close it with back; the field stays non-null until
                // showProgressDialog(false) runs.
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Clearing the field lets the next show build a fresh dialog and makes repeated
                // hides no-ops.
                progressDialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving the activity it
        // is attached to.
        showProgressDialog(false);
        super.onDestroy();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so it is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
