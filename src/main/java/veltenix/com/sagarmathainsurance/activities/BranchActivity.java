/*
 * Shows the list of branches in a vertical RecyclerView, taking the list from the server when the
 * device is online and from the local BranchListDAO database otherwise. onCreate binds the views
 * and the toolbar, then takes one of the two paths. The online path starts a GET ServerTask with a
 * BRANCH parser, which reports back through an HttpTaskListener, and the success callback hands
 * the parsed list to setupRecycler. One progressDialog field is shared by the request path and
 * onDestroy, so the spinner is shown once per request and removed on success, failure or teardown.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.BranchAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.database.BranchListDAO;
import veltenix.com.sagarmathainsurance.model.BranchDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class BranchActivity extends AppCompatActivity {
    RecyclerView recyclerViewBranch;
    BranchAdapter branchAdapter;
    CoordinatorLayout coordinatorLayout;

    private static final String TAG = BranchActivity.class.getSimpleName();
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);

        // Views must be found after setContentView and before either load path runs, because both
        // paths end in setupRecycler, which uses recyclerViewBranch.
        recyclerViewBranch = (RecyclerView) findViewById(R.id.recyclerBranchList);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_branch);

        setUpToolbar();

        // Connectivity is checked only once, at creation, so the choice of source does not change
        // if the network changes while the screen is open.
        if (AppUtil.isInternetConnectionAvailable(BranchActivity.this)) {
            fetchBranchList();
        }
        else{
            // Offline: show the branches stored in the local database
            BranchListDAO branchListDAO = new BranchListDAO(BranchActivity.this);
            List<BranchDTO> listBranch = branchListDAO.getAllBranch();
            setupRecycler(listBranch);
            // progressDialog is still null on this path because only fetchBranchList creates it,
            // so this call leaves the screen as it is.
            showProgressDialog(false);
        }

    }

    /**
     * Shows the spinner, wires a listener for the BRANCH parser and sends a GET; the list reaches
     * the screen only when onAPiResponseObtained fires.
     */
    private void fetchBranchList() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.BRANCH);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                // The cast is unchecked and relies on the BRANCH parser producing a List of
                // BranchDTO.
                List<BranchDTO> branchList = (List<BranchDTO>)result;
                AppLog.showLog(TAG, "BRANCHLIST::" + branchList.size());
                setupRecycler(branchList);

            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                // On failure the code only logs the reason and hides the spinner; no adapter is
                // ever set, so the list stays empty.
                AppLog.showLog(TAG, "server error::" + reason.toString());
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api/Branch");
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window when the
        // activity closes while a request is still running.
        showProgressDialog(false);
        super.onDestroy();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Show or hide toggle keyed on the nullable progressDialog field. With true it creates and
     * shows a dialog only if none exists, so repeated calls never stack dialogs. With false it
     * dismisses the dialog and clears the field, so a later true builds a fresh one; with no
     * dialog open, false does nothing.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        }
        else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, so each list replaces whatever was
     * shown before. setHasFixedSize tells the RecyclerView that its own size does not depend on
     * the adapter's contents.
     */
    private void setupRecycler(List<BranchDTO> branchList) {
        recyclerViewBranch.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewBranch.setLayoutManager(llm);
        branchAdapter = new BranchAdapter(this, branchList);
        recyclerViewBranch.setAdapter(branchAdapter);
    }
}
