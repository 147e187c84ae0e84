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
import veltenix.com.sagarmathainsurance.database.ContactDAO;
import veltenix.com.sagarmathainsurance.model.ContactDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

/**
 * Shows the company's contact page (title, HTML text and image): fetched from the server when a
 * connection is available, otherwise read from the local contact table.
 */
public class ContactActivity extends AppCompatActivity {
    private static final String TAG = ContactActivity.class.getSimpleName();
    TextView textViewTittle;
    WebView content;
    ImageView imageContact;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        textViewTittle = (TextView) findViewById(R.id.txtContactTittle);
        content = (WebView) findViewById(R.id.wbContactContent);
        imageContact = (ImageView) findViewById(R.id.imageContact);

        setUpToolbar();
        if (AppUtil.isInternetConnectionAvailable(this)) {
            fetchContact();
        } else {
            ContactDAO contactDAO = new ContactDAO(this);
            showPage(contactDAO.getContactInfo());
        }
    }

    private void fetchContact() {
        showProgressDialog(true);
        ParserFamily contactManager = ParserFactory.create(ContactActivity.this, ParserFactory.ParserType.CONTACT);
        contactManager.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                showPage((List<ContactDTO>) result);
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
        serverConnectorDTO.setUrlToConnect(AppText.URL_CONTACT);
        ServerTask contactTask = new ServerTask(contactManager, serverConnectorDTO);
        contactTask.execute(ServerTask.RequestMethod.GET);
    }

    /**
     * Shows the first page of the list; an empty list leaves the screen blank.
     */
    private void showPage(List<ContactDTO> contactDTOList) {
        if (contactDTOList.isEmpty()) {
            return;
        }
        ContactDTO contactDTO = contactDTOList.get(0);
        textViewTittle.setText(contactDTO.getContactTitle());
        content.loadData(contactDTO.getContactDescription(), "text/html", "UTF-8");
        if (contactDTO.getContactImage() != null) {
            Glide.with(this)
                    .load(contactDTO.getContactImage())
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageContact);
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
