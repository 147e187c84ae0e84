package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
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
import veltenix.com.sagarmathainsurance.model.EnquireIdDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * Enquiry form. It fetches the enquiry types into the spinner, then posts the chosen type and the
 * enquiry's text with the user's stored name and mobile number.
 */
public class EnquiryActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private static final String TAG = EnquiryActivity.class.getSimpleName();
    Spinner spinnerEnquiryType;
    EditText enquiryText;
    Button submit;
    CoordinatorLayout coordinatorLayout;
    ProgressDialog progressDialog;
    /**
     * In spinner order: spinner position i is entry i.
     */
    List<EnquireIdDTO> enquiryTypeList = new ArrayList<>();
    String selectedTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        spinnerEnquiryType = (Spinner) findViewById(R.id.spinnerEnquiryType);
        enquiryText = (EditText) findViewById(R.id.editTextEnquiry);
        submit = (Button) findViewById(R.id.buttonSubmit);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_enquiry);
        setUpToolbar();
        spinnerEnquiryType.setOnItemSelectedListener(this);
        if (AppUtil.isInternetConnectionAvailable(this)) {
            getEnquiryTypes();
        } else {
            Snackbar.make(coordinatorLayout, R.string.noInternet, Snackbar.LENGTH_LONG).show();
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enquiryText.getText().toString().isEmpty()) {
                    enquiryText.setError(getString(R.string.error_empty));
                } else if (AppUtil.isInternetConnectionAvailable(getApplicationContext())) {
                    if (selectedTypeId == null) {
                        getEnquiryTypes();
                    } else {
                        postEnquiry();
                    }
                } else {
                    Snackbar.make(coordinatorLayout, R.string.noInternet, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    private void getEnquiryTypes() {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.ENQTYPEID);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                enquiryTypeList = (List<EnquireIdDTO>) result;
                List<String> names = new ArrayList<>();
                for (EnquireIdDTO type : enquiryTypeList) {
                    names.add(type.getEnqTypeName());
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(EnquiryActivity.this,
                        android.R.layout.simple_spinner_item, names);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerEnquiryType.setAdapter(dataAdapter);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason failureReason, String errorMessage, String errorCode) {
                AppLog.showLog(TAG, "server error::" + failureReason.toString());
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect(AppText.URL_ENQUIRYTYPE);
        new ServerTask(parserFamily, serverConnectorDTO).execute(ServerTask.RequestMethod.GET);
    }

    private void postEnquiry() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("UserID", PrefUtil.getUserId(this));
            postData.put("TokenNumber", PrefUtil.getUserToken(this));
            postData.put("EnqTypeID", selectedTypeId);
            postData.put("FullName", PrefUtil.getUserName(this));
            postData.put("MobileNumber", PrefUtil.getMobileNo(this));
            postData.put("EnquiryText", enquiryText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.ENQUIRE);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {
            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                Toast.makeText(EnquiryActivity.this, result.toString(), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(EnquiryActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason failureReason, String errorMessage, String errorCode) {
                AppLog.showLog(TAG, "server error::" + failureReason.toString());
                AppUtil.showErrorDialog(EnquiryActivity.this, "error", errorMessage);
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect(AppText.URL_ENQUIRY);
        serverConnectorDTO.setDataJsonString(postData.toString());
        new ServerTask(parserFamily, serverConnectorDTO).execute(ServerTask.RequestMethod.POST);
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

    @Override
    protected void onDestroy() {
        showProgressDialog(false);
        super.onDestroy();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_enquiry);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        selectedTypeId = enquiryTypeList.get(position).getEnqTypeID();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
