/*
 * Looks up an insurance policy by document number and shows its client name, property, cover
 * period and response message. onCreate binds the text views and reads the document number from
 * the Intent extras. If extras exist, checkPolicyNumber shows the spinner and sends a GET through
 * a CHECK_POLICY ServerTask. The listener passes a parsed CheckPolicyDTO to setupUi on success or
 * opens an error dialog on failure. The progressDialog field is shared across the request and
 * onDestroy.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.CheckPolicyDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class CheckPolicyActivity extends AppCompatActivity {
    public CardView cardView;

    public static final String EXTRA_DOCUMENT_NUMBER = "document_number";
    String documentNumber;
    public TextView textClientName, textPolicyNumber, textproperty, textCoverPeriod,txtTittle;
    CoordinatorLayout coordinatorLayout;
    static Dialog dialog;

    private static final String TAG = CheckPolicyActivity.class.getSimpleName();
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_policy);

        setUpToolbar();
        textClientName = (TextView) findViewById(R.id.textCheckClientName);
        textPolicyNumber = (TextView) findViewById(R.id.textPolicyNumberClient);
        textproperty = (TextView) findViewById(R.id.textClientProperty);
        textCoverPeriod = (TextView) findViewById(R.id.textCoverPeriod);
        txtTittle = (TextView) findViewById(R.id.textTittlePolicy);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.checkCordinateLayout);

        // The lookup runs only when the Intent carries extras; otherwise the screen keeps its
        // layout text and no request or spinner happens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentNumber = bundle.getString("document_number");
            checkPolicyNumber(documentNumber);
        }

    }

    /**
     * Shows the spinner, attaches a listener for the CHECK_POLICY parser and fires a GET. Nothing
     * on screen changes until one of the listener callbacks runs.
     */
    private void checkPolicyNumber(String documentNo) {
        showProgressDialog(true);
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.CHECK_POLICY);
        parserFamily.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskId) {

            }

            @Override
            public void onAPiResponseObtained(int taskId, Object result) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + result.toString());
                // The cast relies on the CHECK_POLICY parser delivering a CheckPolicyDTO.
                CheckPolicyDTO checkPolicyDTO = (CheckPolicyDTO) result;
                AppLog.showLog(TAG, "DOCUMENT NUMBER ::" + checkPolicyDTO.getDoccumentNo());
                setupUi(checkPolicyDTO);
            }

            @Override
            public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                AppLog.showLog(TAG, "errorMessage:::" + errorMessage);
                showProgressDialog(false);
                // Hides the spinner before opening the error dialog, so the two dialogs are never
                // shown together on this path.
                showPolicyError("Error", errorMessage);
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        // The document number is percent-escaped so reserved characters stay inside the query
        // value: "P-1 &2" becomes "P-1%20%262".
        serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api//Policy/Insurance?DocumentNo="
                + Uri.encode(documentNo));
        ServerTask eventTask = new ServerTask(parserFamily, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    private void setupUi(CheckPolicyDTO checkPolicyDTO) {
        textClientName.setText("Name: " + checkPolicyDTO.getClientName());
        textPolicyNumber.setText("Document No. : " + checkPolicyDTO.getDoccumentNo());
        textproperty.setText("Property: " + checkPolicyDTO.getProperty());
        // Start and end dates are joined with a hyphen exactly as the DTO returns them: start "S"
        // and end "E" give "Cover Period : S-E".
        textCoverPeriod.setText("Cover Period : " + checkPolicyDTO.getStartDate()+"-"+checkPolicyDTO.getEndDate());
        // The title view shows the server's response message without any caption.
        txtTittle.setText(checkPolicyDTO.getResposeMessage());
    }

    /**
     * Keyed on the nullable field: true creates and shows a dialog only if none exists, and false
     * dismisses it and nulls the field. Repeated calls in either direction have no extra effect.
     */
    private void showProgressDialog(boolean shouldShow) {
        if(shouldShow){
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        }else{
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the spinner before the activity's window is torn down, covering the case where the
        // user leaves during the request.
        showProgressDialog(false);
        super.onDestroy();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Check Policy");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * requestWindowFeature must come before setContentView for the title bar to be removed from
     * the custom error layout.
     */
    private void showPolicyError(String title,String message) {
        final Dialog dialog = new Dialog(CheckPolicyActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_error_dialog);

        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textTittle);
        textViewTitle.setText(title);

        TextView textViewBody = (TextView) dialog.findViewById(R.id.textDialogBody);
        textViewBody.setText(message);

        Button dialogButtonOk = (Button) dialog.findViewById(R.id.buttonOK);
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed before navigating. MainActivity is started on top, and
                // this activity is not finished, so it remains on the back stack.
                dialog.dismiss();
                Intent in = new Intent(CheckPolicyActivity.this,MainActivity.class);
                startActivity(in);
            }
        });
        dialog.show();
    }

}
