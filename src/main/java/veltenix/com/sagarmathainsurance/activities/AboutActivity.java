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
import veltenix.com.sagarmathainsurance.database.AboutDAO;
import veltenix.com.sagarmathainsurance.model.AboutDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

/**
 * Shows the company's about page (title, HTML text and image): fetched from the server when a
 * connection is available, otherwise read from the local about table.
 */
public class AboutActivity extends AppCompatActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();
    TextView textViewTittle;
    WebView content;
    ImageView imageAbout;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        textViewTittle = (TextView) findViewById(R.id.txtAboutTittle);
        content = (WebView) findViewById(R.id.wbAboutContent);
        imageAbout = (ImageView) findViewById(R.id.imageAbout);

        setUpToolbar();
        if (AppUtil.isInternetConnectionAvailable(this)) {
            fetchAbout();
        } else {
            AboutDAO aboutDAO = new AboutDAO(this);
            showPage(aboutDAO.getAbout());
        }
    }

    private void fetchAbout() {
        showProgressDialog(true);
        ParserFamily aboutManager = ParserFactory.create(AboutActivity.this, ParserFactory.ParserType.ABOUT);
        aboutManager.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                showPage((List<AboutDTO>) result);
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
        serverConnectorDTO.setUrlToConnect(AppText.URL_ABOUT);
        ServerTask aboutTask = new ServerTask(aboutManager, serverConnectorDTO);
        aboutTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Shows the first page of the list; an empty list leaves the screen blank.
     */
    private void showPage(List<AboutDTO> aboutDTOList) {
        if (aboutDTOList.isEmpty()) {
            return;
        }
        AboutDTO aboutDTO = aboutDTOList.get(0);
        textViewTittle.setText(aboutDTO.getAboutTitle());
        content.loadData(aboutDTO.getAboutDescription(), "text/html", "UTF-8");
        if (aboutDTO.getAboutImage() != null) {
            Glide.with(this)
                    .load(aboutDTO.getAboutImage())
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageAbout);
        }
    }

    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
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
