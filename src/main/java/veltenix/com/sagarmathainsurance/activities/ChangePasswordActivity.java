/*
 * Lets the user set a new password by sending a verification code, a mobile number and the new
 * password twice to the server. The phone field is pre-filled from PrefUtil. A tap on submit runs
 * validate, which copies the four fields into member strings; only if that passes does
 * postDataInServer pack those strings into JSON and post them through a CHANGEPASSWORD ServerTask.
 * The listener shows the server's reply in a success dialog or shows a Snackbar on failure. A
 * shared progressDialog field covers the request and is cleared in onDestroy.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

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
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class ChangePasswordActivity extends AppCompatActivity implements
    View.OnClickListener{
    EditText edVc, ediPhoneNumber, edNewPassword, edConfirmPassword;
    Button buttonSubmit;

    private static final String TAG = ChangePasswordActivity.class.getSimpleName();
    ProgressDialog progressDialog;

    String verificationCode, phoneNumber, newPassword, conformPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is recoloured before setContentView. Clearing the translucent flag and
        // asking the window to draw system bar backgrounds is what lets setStatusBarColor take
        // effect.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21)
        {
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        setContentView(R.layout.activity_change_password);

        edVc = (EditText) findViewById(R.id.editTextVerification);

        ediPhoneNumber = (EditText) findViewById(R.id.editTextPhoneNumberCp);
        // Pre-fills the stored mobile number. The user can still edit it, and validate reads
        // whatever the field holds at submit time.
        String phoneNo = PrefUtil.getMobileNo(ChangePasswordActivity.this);
        ediPhoneNumber.setText(phoneNo);

        edNewPassword = (EditText) findViewById(R.id.editTextNewPassword);
        edConfirmPassword = (EditText) findViewById(R.id.editTextConfirmPasswordCp);

        buttonSubmit = (Button) findViewById(R.id.buttonSubmitCp);
        buttonSubmit.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onDestroy() {
        // Hides any spinner still open so it is not left attached to a window that is being
        // destroyed.
        showProgressDialog(false);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button has this activity as its click listener, so any other id falls
        // through the switch and does nothing.
        switch (view.getId()){
            case R.id.buttonSubmitCp:
                if(validate()) {
                    postDataInServer();
                }
                break;
        }
    }
    /**
     * Checks the fields in a fixed order and stops at the first problem, so one tap flags at most
     * one field: if the code and the phone are both empty, only the verification field shows
     * "Required". Text is not trimmed, so a single space passes the length check. It also fills
     * the member strings that postDataInServer sends, so it must run first.
     */
    private boolean validate() {
        boolean valid;
        verificationCode = edVc.getText().toString();
        phoneNumber = ediPhoneNumber.getText().toString();
        newPassword = edNewPassword.getText().toString();
        conformPassword = edConfirmPassword.getText().toString();

        if (verificationCode.length() == 0) {
            edVc.setError("Required");
            valid = false;
        }
        else if(phoneNumber.length() == 0) {
            ediPhoneNumber.setError("Required");
            valid = false;
        }
        else if(newPassword.length() == 0) {
            edNewPassword.setError("Required");
            valid = false;
        }
        else if(conformPassword.length() == 0) {
            edConfirmPassword.setError("Required");
            valid = false;
        }
        else if(!conformPassword.equals(newPassword)){
            edConfirmPassword.setError("Please enter same password");
            valid = false;
        }
        else{
            valid = true;
        }
        return valid;
    }

    /**
     * Builds the request body from the member strings that validate set, using the keys
     * VerificationCode, MobileNumber, NewPassword and ConfirmNewPassword.
     */
    private void postDataInServer() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("VerificationCode", verificationCode);
            postData.put("MobileNumber", phoneNumber);
            postData.put("NewPassword", newPassword);
            postData.put("ConfirmNewPassword", conformPassword);

            // The spinner is shown only after all four puts succeed. If a put throws, the hide
            // call in the catch finds no dialog and does nothing.
            showProgressDialog(true);

            ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.CHANGEPASSWORD);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskId) {
                }

                @Override
                public void onAPiResponseObtained(int taskId, Object result) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    // The dialog body is the parser result's toString, so what the user reads
                    // depends on what the CHANGEPASSWORD parser returns.
                    AppUtil.showChangePasswordDialog(ChangePasswordActivity.this, "Success",
                        result.toString());
                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage,
                                                String errorCode) {
                    AppLog.showLog(TAG, "server error::" + reason.toString());
                    // The user sees a fixed message, and the server's errorMessage is not shown.
                    // The verification field serves only as the anchor from which Snackbar finds a
                    // parent layout.
                    Snackbar.make(edVc, "An error occured", Snackbar.LENGTH_SHORT).show();
                    showProgressDialog(false);
                }

                @Override
                public void onTaskCancelled(int taskId) {
                }
            });

            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api/AppUser/CreatePassword");
            // The JSON body is attached as a string, and the task is run with POST.
            serverConnectorDTO.setDataJsonString(postData.toString());
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            e.printStackTrace();
            Snackbar.make(edVc, "An error occurred", Snackbar.LENGTH_SHORT).show();
            showProgressDialog(false);
        }
    }

    /**
     * A null field means no dialog is open. True creates and shows a dialog only when none exists;
     * false dismisses the dialog and clears the field so the next request builds a fresh one.
     * Extra calls in either direction do nothing.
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
}
