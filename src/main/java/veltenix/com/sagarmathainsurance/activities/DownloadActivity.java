/*
 * Fetches the list of downloadable files with a GET ServerTask when online and binds it to a
 * ListView through DownloadAdapter. Offline, it shows a snackbar and the list stays empty. A
 * failed fetch only hides the progress dialog. The downloads themselves go through the static
 * downloadFile, which relies on the appContext that onCreate stores, so it must not run before
 * this activity has been created in the process.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.DownloadAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.DownloadDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

/**
 * Lists the downloadable files. A tap on a file (DownloadAdapter) hands its address to the
 * system's download service, which saves it in the public Downloads folder.
 */
public class DownloadActivity extends AppCompatActivity {
    private static final String TAG = DownloadActivity.class.getSimpleName();
    /**
     * The adapter calls downloadFile statically, so the application context is kept here.
     */
    private static Context appContext;
    ListView listDownload;
    DownloadAdapter downloadAdapter;
    CoordinatorLayout coordinatorLayout;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // Stored before the list can exist, so any tap on a row finds it set. The application
        // context lives longer than this activity.
        appContext = getApplicationContext();
        listDownload = (ListView) findViewById(R.id.listDownload);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_download);
        setUpToolbar();
        // Connectivity is checked once at creation; offline, nothing is fetched and the snackbar
        // is the only feedback.
        if (AppUtil.isInternetConnectionAvailable(this)) {
            fetchDownloadData();
        } else {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.noInternet, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    private void fetchDownloadData() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.DOWNLOAD);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskCode) {
            }

            @Override
            public void onAPiResponseObtained(int taskCode, Object response) {
                showProgressDialog(false);
                // The DOWNLOAD parser must produce a List of DownloadDTO; the cast is unchecked.
                List<DownloadDTO> downloadDTOList = (List<DownloadDTO>) response;
                AppLog.showLog(TAG, "downloadList::" + downloadDTOList.size());
                // Each response builds a new adapter, which replaces whatever the list showed
                // before.
                downloadAdapter = new DownloadAdapter(DownloadActivity.this, R.layout.layout_download_item, downloadDTOList);
                listDownload.setAdapter(downloadAdapter);
            }

            @Override
            public void onApiResponseFailed(int taskCode, FailureReason failureReason, String failureMessage, String errorCode) {
                AppLog.showLog(TAG, "server error::" + failureReason.toString());
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskCode) {
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect(AppText.URL_DOWNLOAD);
        ServerTask downloadTask = new ServerTask(parserFamily, serverConnectorDTO);
        downloadTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Queues the file at fileUrl with the system's DownloadManager; it is saved under its own name
     * in the public Downloads folder and shown in the notification bar while it loads.
     */
    public static void downloadFile(String fileUrl) {
        // For example, for an address whose path ends in /files/form.pdf, the last segment
        // form.pdf becomes both the notification title and the saved file name.
        Uri uri = Uri.parse(fileUrl);
        String fileName = uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(fileName);
        // VISIBLE_NOTIFY_COMPLETED keeps the notification while the file loads and after it
        // finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the system service downloads in the background, so the toast
        // below only reports that the download has started.
        downloadManager.enqueue(request);
        Toast.makeText(appContext, appContext.getString(R.string.downloading) + " " + fileName, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same show and hide rule as the page screens: at most one dialog, reset to null once
     * dismissed.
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
        // Dismisses a dialog still open when the screen closes before the response, so its window
        // is not leaked.
        showProgressDialog(false);
        super.onDestroy();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Unlike the other screens here, the title is a fixed string resource.
        getSupportActionBar().setTitle(R.string.title_downloads);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
