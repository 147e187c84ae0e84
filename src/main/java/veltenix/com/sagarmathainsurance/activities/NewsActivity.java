/*
 * Shows the news list by one of two paths chosen once in onCreate: a GET to AppText.URL_NEWS
 * through ServerTask, whose parsed reply comes back to an HttpTaskListener, or a synchronous read
 * of NewsDAO.getAllNews(). Both paths end in setupRecycler, which builds a fresh vertical
 * NewsAdapter over the given list. While the request runs, an indeterminate dialog is shown; the
 * reply, a failure and onDestroy each hide it again through showProgressDialog(false).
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
import veltenix.com.sagarmathainsurance.adapters.NewsAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.database.NewsDAO;
import veltenix.com.sagarmathainsurance.model.NewsDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

/**
 * Lists news posts: fetched from the server when a connection is available, otherwise read from
 * the local News table.
 */
public class NewsActivity extends AppCompatActivity {
    private static final String TAG = NewsActivity.class.getSimpleName();
    RecyclerView recyclerView;
    /**
     * Non-null only between showProgressDialog(true) creating a dialog and
     * showProgressDialog(false) dismissing it; showProgressDialog uses the null check as its shown
     * flag.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced by a new adapter on every setupRecycler call.
     */
    NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerNews);

        // The toolbar is set up first, so the back arrow works while the list is still loading.
        setUpToolbar();
        if (AppUtil.isInternetConnectionAvailable(this)) {
            // The list arrives later on the listener; until then the recycler has no adapter and
            // shows nothing.
            fetchNews();
        } else {
            NewsDAO newsDAO = new NewsDAO(this);
            // Read on the calling thread, so a large table delays the first frame.
            List<NewsDTO> newsDTOListFromDb = newsDAO.getAllNews();
            setupRecycler(newsDTOListFromDb);
        }
    }

    private void fetchNews() {
        showProgressDialog(true);
        // The NEWS parser turns the raw reply into the object passed to onAPiResponseObtained.
        ParserFamily newsManager = ParserFactory.create(NewsActivity.this, ParserFactory.ParserType.NEWS);
        newsManager.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                // Unchecked cast: it relies on the NEWS parser delivering a List of NewsDTO, and
                // any other type throws ClassCastException here.
                List<NewsDTO> newsDTOList = (List<NewsDTO>) result;
                AppLog.showLog(TAG, "newsList::" + newsDTOList.size());
                setupRecycler(newsDTOList);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                // On failure only the dialog is hidden: the recycler keeps no adapter and the
                // local table is not read as a fallback.
                AppLog.showLog(TAG, "server error::" + reason.toString());
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect(AppText.URL_NEWS);
        // The task takes the parser, so the parser's callback receives the outcome.
        ServerTask newsTask = new ServerTask(newsManager, serverConnectorDTO);
        newsTask.execute(ServerTask.RequestMethod.GET);
    }

    private void setupRecycler(List<NewsDTO> newsDTOList) {
        // The recycler's size does not change with its content, so adapter updates skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        newsAdapter = new NewsAdapter(this, newsDTOList);
        recyclerView.setAdapter(newsAdapter);
    }

    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            // A second show call while a dialog is up does nothing, so only one dialog exists at a
            // time.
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
                // Cleared so that the next show call builds a new dialog instead of being skipped
                // by the null check.
                progressDialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes, so the dialog's window is not left attached to a
        // destroyed activity.
        showProgressDialog(false);
        super.onDestroy();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because the action bar was set from the toolbar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow behaves like the device back key.
                onBackPressed();
            }
        });
    }
}
