/*
 * Shows one insurance policy from intent extras and offers claim, renewal and document download.
 * onCreate binds the views and reads the device location, then fills the text fields from the
 * extras. It then wires the buttons and requests the policy's gallery images, which appear in a
 * horizontal list. The renew button is shown only when the isRenew extra contains "1"; pressing it
 * posts the policy number with the saved location. Both server calls share one progress dialog
 * through showProgressDialog. If the extras bundle is missing, none of the fields, buttons,
 * toolbar or image request are set up.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.PolicyImageAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.ClaimImageDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.GPSTracker;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class PolicyDetailActivity extends AppCompatActivity {

    private static final String TAG = PolicyDetailActivity.class.getSimpleName();
    /**
     * Callers must use these constants as intent keys, because the stored strings differ from the
     * field names; the policy number, for example, travels under "kycNumber".
     */
    public static final String EXTRA_POLICY_NUMBER = "kycNumber";
    public static final String EXTRA_POLICY_NAME = "PolicyName";
    public static final String EXTRA_POLICY_DETAIL = "PolicyDetail";
    public static final String EXTRA_SECRET_KEY = "SecretKey";
    public static final String EXTRA_START_DATE = "StartDate";
    public static final String EXTRA_END_DATE = "EndDate";
    public static final String EXTRA_ISSUED_NAME = "InsuredName";
    public static final String EXTRA_IS_RENEW = "isRenew";

    /**
     * Latitude and longitude stay 0.0 unless getLocation finds a usable position; proceedToRenew
     * sends whatever they hold.
     */
    private double longitude;
    private double latitude;

    PolicyImageAdapter policyImageAdapter;
    RecyclerView recyclerView;
    Button buttonClaim;
    Button btnRenew;
    Button buttonDownload;
    public TextView textViewIssuedName;
    public TextView textPolicyNumber;
    ProgressDialog progressDialog;
    public TextView txtPolicyName;
    public TextView txtPolicyDetail;
    public TextView txtSecretKey;
    public TextView txtStartDate;
    public TextView txtEndDate;
    String startDate;
    String endDate;
    String policyNumber;
    String issuedName;
    String policyName;
    String policyDetail;
    String secretKey;
    String isRenew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_detail);

        textPolicyNumber = (TextView) findViewById(R.id.textPolicyNumber);
        textViewIssuedName = (TextView) findViewById(R.id.textInsuredName);
        txtStartDate = (TextView) findViewById(R.id.textStartDate);
        txtEndDate = (TextView) findViewById(R.id.textEndDate);
        txtPolicyName = (TextView) findViewById(R.id.textPolicyName);
        txtPolicyDetail = (TextView) findViewById(R.id.textPolicyDetail);
        txtSecretKey = (TextView) findViewById(R.id.textPolicyKey);
        recyclerView = (RecyclerView) findViewById(R.id.displayListPolicyImage);
        buttonClaim = (Button) findViewById(R.id.btnClaim);
        btnRenew = (Button) findViewById(R.id.btnRenew);
        // Hidden by default so that only policies flagged renewable in the extras reveal it,
        // further down.
        btnRenew.setVisibility(View.GONE);
        buttonDownload = (Button) findViewById(R.id.btnDownload);

        // Called before the extras are read so the coordinates are already stored if the user taps
        // renew.
        getLocation();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            policyNumber = bundle.getString(EXTRA_POLICY_NUMBER);
            issuedName = bundle.getString(EXTRA_ISSUED_NAME);
            startDate = bundle.getString(EXTRA_START_DATE);
            endDate = bundle.getString(EXTRA_END_DATE);
            policyName = bundle.getString(EXTRA_POLICY_NAME);
            policyDetail = bundle.getString(EXTRA_POLICY_DETAIL);
            secretKey = bundle.getString(EXTRA_SECRET_KEY);
            isRenew = bundle.getString(EXTRA_IS_RENEW);

            // Keeps the first ten characters, for example "YYYY-MM-DD" out of
            // "YYYY-MM-DDThh:mm:ss". The start and end extras must be non-null and at least ten
            // characters long, or substring throws.
            String startDateResult = startDate.substring(0, 10);
            String endDateResult = endDate.substring(0, 10);

            AppLog.showLog(TAG, "parsedDate:::" + startDateResult);

            textPolicyNumber.setText("Policy Number:" + policyNumber);
            textViewIssuedName.setText("Issued Name:" + issuedName);
            txtStartDate.setText("Start Date:" + startDateResult);
            txtEndDate.setText("End Date:" + endDateResult);
            txtPolicyName.setText("Policy Name:" + policyName);
            txtPolicyDetail.setText("Detail:" + policyDetail);
            txtSecretKey.setText("SecretKey: " + secretKey);

            // Matches any value that contains the digit 1, so "1" and "10" both show the button; a
            // missing extra makes isRenew null and this call throws.
            if (isRenew.contains("1")) {
                btnRenew.setVisibility(View.VISIBLE);

                btnRenew.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        proceedToRenew();
                    }

                });
            }


            buttonClaim.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(PolicyDetailActivity.this, ClaimActivity.class);
                    // Only the policy number is passed on, under the same key this screen reads,
                    // so ClaimActivity can look it up the same way.
                    intent.putExtra(EXTRA_POLICY_NUMBER, policyNumber);
                    startActivity(intent);
                }

            });


            buttonDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Both the policy number and the secret key go into the query string, and the
                    // download page needs them to serve the PDF.
                    String url = "https://online.insurer.example/document/pdf/download?DocumentNo="
                            + policyNumber + "&SecretKey=" + secretKey;
                    // the secret key is kept out of the log
                    AppLog.showLog("PolicyDetail:::", "DownloadableUrl for DocumentNo:::" + policyNumber);
                    // ACTION_VIEW hands the URL to whatever app handles web links, usually a
                    // browser, which performs the download outside this app.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }

            });

            // Runs only inside the bundle branch, so without extras the screen has no action bar
            // and no up navigation.
            setUpToolbar();
            fetchPolicyImageData();
        }
    }

    /**
     * Reads the current position once through GPSTracker; if the tracker reports no location, it
     * shows the settings prompt and leaves the coordinates at their previous values.
     */
    private void getLocation() {
        GPSTracker gps = new GPSTracker(this);

        // check if GPS enabled
        if (gps.canGetLocation()) {

            longitude = gps.getLongitude();
            latitude = gps.getLatitude();

            AppLog.showLog("Longitude", String.valueOf(longitude));
            // The tag reads "Longitude", but this line logs the latitude value.
            AppLog.showLog("Longitude", String.valueOf(latitude));

        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }

    }


    /**
     * Posts a renewal request for this policy with the saved login and the stored coordinates. The
     * server's reply text is shown in a response dialog, and failures show its message in an error
     * dialog.
     */
    private void proceedToRenew() {
        JSONObject postData = new JSONObject();
        try {

            postData.put("UserID", PrefUtil.getUserId(this));
            postData.put("Token", PrefUtil.getUserToken(this));
            postData.put("DocumentNo", policyNumber);
            postData.put("Latitude",latitude);
            postData.put("Longitude",longitude);

            // Shown before the request is built and hidden by both the success and the failure
            // callbacks, so the spinner always ends once the server answers.
            showProgressDialog(true);

            ParserFamily eventManager = ParserFactory.create(this, ParserFactory.ParserType.RENEW_POLICY);
            eventManager.setParserCallBack(new HttpTaskListener() {

                @Override
                public void onTaskStarted(int taskCode) {

                }

                @Override
                public void onAPiResponseObtained(int taskCode, Object status) {
                    showProgressDialog(false);
                    // status is used only through toString(), so any result type the RENEW_POLICY
                    // parser returns is printed as-is.
                    AppLog.showLog(TAG, "response from server::" + status.toString());
                    AppUtil.showResponseDialog(PolicyDetailActivity.this, "Policy Renew", status.toString());

                }

                @Override
                public void onTaskCancelled(int taskCode) {

                }

                @Override
                public void onApiResponseFailed(int taskCode, FailureReason failureReason, String message, String errorCode) {

                    AppLog.showLog(TAG, "server error::" + failureReason.toString());
                    AppUtil.showErrorDialog(PolicyDetailActivity.this, "Policy Renew", message);
                    showProgressDialog(false);
                }
            });

            // The URL and JSON body are set on a fresh DTO for each call; nothing is reused
            // between requests.
            ServerConnectorDTO serverConnectorDTO= new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/UW/GetRenewRequest ");
            serverConnectorDTO.setDataJsonString(postData.toString());

            ServerTask loginTask = new ServerTask(eventManager, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            e.printStackTrace();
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

    /**
     * Asks the server for the images attached to this policy number and passes the parsed list to
     * setupRecycler.
     */
    private void fetchPolicyImageData() {
        //task to fetch data

        JSONObject postData = new JSONObject();
        try {

            postData.put("UserID", PrefUtil.getUserId(this));
            postData.put("Token", PrefUtil.getUserToken(this));
            postData.put("DocumentNo", policyNumber);


            // This spinner is the same single instance proceedToRenew uses; if both requests are
            // running, whichever answers first dismisses it for both.
            showProgressDialog(true);

            ParserFamily eventManager = ParserFactory.create(this, ParserFactory.ParserType.POLICY_IMAGE);
            eventManager.setParserCallBack(new HttpTaskListener() {

                @Override
                public void onTaskStarted(int taskCode) {

                }

                @Override
                public void onAPiResponseObtained(int taskCode, Object status) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + status.toString());
                    // Unchecked cast: the POLICY_IMAGE parser is expected to deliver a List of
                    // ClaimImageDTO, and any other type would fail later with a
                    // ClassCastException.
                    List<ClaimImageDTO> claimImageDTOLists = (List<ClaimImageDTO>) status;
                    AppLog.showLog(TAG, "newsList::" + claimImageDTOLists.size());
                    setupRecycler(claimImageDTOLists);
                }

                @Override
                public void onTaskCancelled(int taskCode) {

                }

                @Override
                public void onApiResponseFailed(int taskCode, FailureReason failureReason, String message, String errorCode) {

                    // On failure the spinner is only dismissed; the recycler gets no adapter and
                    // stays empty, with no message to the user.
                    AppLog.showLog(TAG, "server error::" + failureReason.toString());
                    showProgressDialog(false);
                }
            });

            ServerConnectorDTO serverConnectorDTO= new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Gallery/ByDocumentNo");
            serverConnectorDTO.setDataJsonString(postData.toString());

            ServerTask loginTask = new ServerTask(eventManager, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * true builds and shows one indeterminate, cancellable dialog only if none exists; false
     * dismisses it and sets the field to null so the next true call can create a new one.
     */
    private void showProgressDialog(boolean status) {
        if (status) {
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
        // Dismissing before super.onDestroy keeps a still-visible dialog from outliving its window
        // when the activity closes mid-request.
        showProgressDialog(false);
        super.onDestroy();
    }

    /**
     * Sets up a horizontal list with a new adapter on every call, so each successful fetch
     * replaces any images shown before.
     */
    private void setupRecycler(List<ClaimImageDTO> claimImageDTOLists) {
        // Fixed size is allowed because the list changes only by swapping in a whole new adapter,
        // never by resizing the view.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        policyImageAdapter = new PolicyImageAdapter(this, claimImageDTOLists);
        recyclerView.setAdapter(policyImageAdapter);
    }

}
