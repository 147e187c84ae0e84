/*
 * Shows a vertical list of events fetched from the server. onCreate finds the views and sets up
 * the toolbar. Only when a connection is available does it call fetchEventsData, which shows a
 * loading dialog and starts a GET ServerTask that reports back through an HttpTaskListener. A
 * successful reply is cast to a list of EventsDTO and handed to setupRecycler, which builds an
 * EventsAdapter; when offline, a Snackbar is shown instead and no request is made. Every path
 * shares the single progressDialog field, which showProgressDialog creates at most once and clears
 * on dismissal.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.EventsAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.EventsDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class EventActivity extends AppCompatActivity {
    private static final String TAG = EventActivity.class.getSimpleName();
    EventsAdapter eventsAdapter;
    RecyclerView recyclerView;
    CoordinatorLayout coordinatorLayout;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerEvents);
        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.coordinator_layout_event) ;
        setUpToolbar();
        // The connection is checked once at creation with no retry, so an offline start leaves the
        // list empty until the activity is created again.
        if (AppUtil.isInternetConnectionAvailable(this)) {
            fetchEventsData();

        } else {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.noInternet, Snackbar.LENGTH_LONG);
            snackbar.show();
            showProgressDialog(false);
        }
    }
    private void fetchEventsData() {
        showProgressDialog(true);
        // The EVENTS parser turns the raw reply into the object later passed to
        // onAPiResponseObtained; the listener is attached before the task executes so the
        // callbacks have a target when the reply arrives.
        ParserFamily eventManager = ParserFactory.create(this, ParserFactory.ParserType.EVENTS);
        eventManager.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskCode) {
            }
            @Override
            public void onAPiResponseObtained(int taskCode, Object response) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + response.toString());
                // Unchecked cast that relies on the EVENTS parser producing a List of EventsDTO;
                // any other result type would throw ClassCastException here.
                List<EventsDTO> eventsDTOList = (List<EventsDTO>) response;
                AppLog.showLog(TAG, "newsList::" + eventsDTOList.size());
                setupRecycler(eventsDTOList);

            }
            @Override
            public void onApiResponseFailed(int taskCode, FailureReason failureReason, String failureMessage, String errorCode) {
                // On failure the dialog is closed but no adapter is set, so the list stays empty.
                AppLog.showLog(TAG, "server error::" + failureReason.toString());
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskCode) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://api.company.example/webservice/api/Event/Get");
        ServerTask eventTask = new ServerTask(eventManager, serverConnectorDTO);
        // The request runs asynchronously: this method returns at once and all screen updates
        // happen later in the listener callbacks.
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed while a request is still running.
        showProgressDialog(false);
        super.onDestroy();
    }

    /**
     * Showing while a dialog already exists does nothing, and hiding sets the field to null so the
     * next show builds a fresh dialog; repeated calls either way have no further effect.
     */
    private void showProgressDialog(boolean isShow) {
        if (isShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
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

    private void setupRecycler(List<EventsDTO> eventsDTOList) {
        // Runs on each successful reply; a new adapter replaces any earlier one rather than
        // updating it.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        eventsAdapter=new EventsAdapter(this,eventsDTOList);
        recyclerView.setAdapter(eventsAdapter);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's bar here only because setSupportActionBar was
        // just given it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
