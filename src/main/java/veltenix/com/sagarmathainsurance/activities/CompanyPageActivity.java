/*
 * Base class for the company information screens. Subclasses name a parser type, an address, a
 * local table reader and three field getters, and onCreate picks the source once by checking
 * connectivity. Online, a GET ServerTask runs with the factory's parser and the listener hands the
 * parsed list to showPage; offline, showPage gets the local rows directly. Only the first item is
 * rendered: the title as text, the description as HTML in the WebView, and the image through
 * Glide. A failed fetch only hides the progress dialog and leaves the page blank, with no fallback
 * to the local table.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

/**
 * Shows one of the company's pages (title, HTML text and image): fetched from the server when a
 * connection is available, otherwise read from its local table.
 */
public abstract class CompanyPageActivity<T> extends AppCompatActivity {
    private static final String TAG = CompanyPageActivity.class.getSimpleName();
    TextView textViewTittle;
    WebView content;
    ImageView imagePage;
    ProgressDialog progressDialog;

    protected abstract ParserFactory.ParserType parserType();

    protected abstract String url();

    /** The page kept by the last fetch. */
    protected abstract List<T> cachedPage();

    protected abstract String title(T page);

    protected abstract String description(T page);

    protected abstract String image(T page);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_page);
        textViewTittle = (TextView) findViewById(R.id.txtPageTittle);
        content = (WebView) findViewById(R.id.wbPageContent);
        imagePage = (ImageView) findViewById(R.id.imagePage);

        setUpToolbar();
        if (AppUtil.isInternetConnectionAvailable(this)) {
            fetchPage();
        } else {
            showPage(cachedPage());
        }
    }

    /**
     * The dialog shown here is hidden in the response and failure callbacks, or in onDestroy if
     * neither callback arrives.
     */
    private void fetchPage() {
        showProgressDialog(true);
        ParserFamily pageManager = ParserFactory.create(this, parserType());
        pageManager.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                // The parser chosen by parserType must yield a List of this screen's T. The cast
                // is unchecked, so a mismatch shows up as a ClassCastException only when an item
                // is read.
                showPage((List<T>) result);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                AppLog.showLog(TAG, "server error::" + reason.toString());
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }
        });

        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect(url());
        // ServerTask gets both the parser, which carries the listener set above, and the address
        // to fetch.
        ServerTask pageTask = new ServerTask(pageManager, serverConnectorDTO);
        pageTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Shows the first page of the list; an empty list leaves the screen blank.
     */
    private void showPage(List<T> pageList) {
        // The list must not be null; both the parser result and cachedPage must return at least an
        // empty list.
        if (pageList.isEmpty()) {
            return;
        }
        T page = pageList.get(0);
        textViewTittle.setText(title(page));
        // There is no base URL, so the HTML is loaded as plain data, read as UTF-8 text/html.
        content.loadDataWithBaseURL(null, description(page), "text/html", "UTF-8", null);
        // a reply that comes after the screen is closed loads no image into it
        if (image(page) != null && !isDestroyed()) {
            // asBitmap with fitCenter scales the image to fit inside the view, and
            // DiskCacheStrategy.SOURCE keeps the original download on disk so the same address can
            // load again from there.
            Glide.with(this)
                    .load(image(page))
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imagePage);
        }
    }

    /**
     * Showing creates a dialog only when none exists, and hiding dismisses it and resets it to
     * null, so repeated calls in either direction do nothing extra.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                // Because the dialog is cancelable, back dismisses only the dialog; the request
                // keeps running and its callback still calls showProgressDialog(false).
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
        // Dismisses a dialog still open when the screen closes during a request, so its window is
        // not leaked.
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
}
