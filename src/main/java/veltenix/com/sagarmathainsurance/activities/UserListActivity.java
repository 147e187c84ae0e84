/*
 * Generic list screen in which a subclass supplies the title, parser type, URL, POST body and
 * adapter, and onCreate sets the toolbar, then starts one request. ParserFactory builds a parser
 * whose callback receives either the parsed List<T> or a failure message. ServerTask posts
 * postData as JSON to url() and drives that callback. A progress dialog covers the wait and is
 * dismissed on either outcome and in onDestroy. An empty result shows the empty_list string; a
 * non-empty one hides the text and fills the RecyclerView.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

/**
 * Lists the logged-in user's records from the server. A server message (nothing found, or a
 * refused session) is shown in place of the list.
 */
public abstract class UserListActivity<T> extends AppCompatActivity {
    private static final String TAG = UserListActivity.class.getSimpleName();
    RecyclerView recyclerView;
    TextView txtEmptyText;
    ProgressDialog progressDialog;

    /** The toolbar's title. */
    protected abstract String title();

    /**
     * Chooses the parser that ParserFactory builds. That parser must turn the reply into a List,
     * because the success callback casts the response to List<T>.
     */
    protected abstract ParserFactory.ParserType parserType();

    /**
     * The address that the POST body is sent to.
     */
    protected abstract String url();

    /** The stored session, under the names the call takes. */
    protected abstract JSONObject postData() throws JSONException;

    /**
     * Called once per successful reply with the parsed list, which may be empty.
     */
    protected abstract RecyclerView.Adapter adapter(List<T> list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerUserList);
        txtEmptyText = (TextView) findViewById(R.id.txtEmptyText);
        setUpToolbar();
        fetchList();
    }

    /**
     * postData is built before the dialog appears, so a JSONException skips the request and leaves
     * no dialog open. The error is only printed to the stack trace, and the screen stays blank.
     */
    private void fetchList() {
        try {
            JSONObject postData = postData();
            showProgressDialog(true);
            // The callback must be set before the task executes, because ServerTask reads it in
            // onPreExecute and again when the reply or failure arrives.
            ParserFamily parserFamily = ParserFactory.create(this, parserType());
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskCode) {

                }

                @Override
                public void onAPiResponseObtained(int taskCode, Object response) {
                    showProgressDialog(false);
                    // Unchecked cast: if the parsed object is not a List, a ClassCastException is
                    // thrown here.
                    List<T> list = (List<T>) response;
                    AppLog.showLog(TAG, "list::" + list.size());
                    // An empty list still goes to setupRecycler, so the adapter is attached with
                    // no rows while the text view explains why.
                    if (list.isEmpty()) {
                        txtEmptyText.setText(R.string.empty_list);
                    } else {
                        txtEmptyText.setVisibility(View.GONE);
                    }
                    setupRecycler(list);
                }

                @Override
                public void onApiResponseFailed(int taskCode, FailureReason failureReason, String failureMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + failureReason.toString());
                    showProgressDialog(false);
                    // The server's message replaces the text and no adapter is set. For a
                    // connection failure, ServerTask passes the exception text here.
                    txtEmptyText.setText(failureMessage);
                }

                @Override
                public void onTaskCancelled(int taskCode) {

                }
            });
            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect(url());
            serverConnectorDTO.setDataJsonString(postData.toString());
            ServerTask listTask = new ServerTask(parserFamily, serverConnectorDTO);
            listTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupRecycler(List<T> list) {
        // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip relayouts of itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter(list));
    }

    /**
     * Safe to call repeatedly: showing twice keeps a single dialog, and hiding with no dialog does
     * nothing. Because the dialog is cancelable, back can close it while the request keeps
     * running, and the reply later still updates the views.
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

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still open when the activity goes away, so its window is not
        // left attached to a destroyed activity.
        showProgressDialog(false);
        super.onDestroy();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
