/*
 * Lets a user request a password reset by phone number. onCreate tints the status bar, fills the
 * field with the mobile number kept by PrefUtil, and routes the submit button and the code link to
 * onClick. Submit runs validate, which copies the field into phoneNumber. postDataInServer then
 * POSTs that number as JSON through a ServerTask, whose parser callback hides the loading dialog
 * and either opens ChangePasswordActivity or shows the server's error text. The code link skips
 * the request and opens ChangePasswordActivity directly.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();
    /**
     * Set when showProgressDialog(true) creates the dialog and set back to null when
     * showProgressDialog(false) dismisses it.
     */
    ProgressDialog progressDialog;

    EditText editTextPhone;
    TextView textCodeExist;
    Button buttonSubmit;
    /**
     * Written by validate and read by postDataInServer, so validate must run before each request.
     */
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Dropping translucency and letting the window draw system bar backgrounds is what lets
        // the colour set below appear behind the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getResources().getColor(
                    R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_forget_password);
        editTextPhone = (EditText) findViewById(R.id.editTextPhoneNumberFp);
        editTextPhone.setText(PrefUtil.getMobileNo(this));
        buttonSubmit = (Button) findViewById(R.id.buttonSubmitFp);
        textCodeExist = (TextView) findViewById(R.id.txtAlreadyCode);
        setupToolbar();
        buttonSubmit.setOnClickListener(this);
        textCodeExist.setOnClickListener(this);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow routes to onBackPressed, so it behaves exactly like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSubmitFp:
                // When validation fails nothing is sent, and the field shows its error instead.
                if (validate()) {
                    postDataInServer();
                }
                break;

            // Opens the change-password screen straight away, with no new request, for a user who
            // already has a code.
            case R.id.txtAlreadyCode:
                Intent signUpIntent = new Intent(this, ChangePasswordActivity.class);
                startActivity(signUpIntent);
                break;
        }

    }

    private boolean validate() {
        phoneNumber = editTextPhone.getText().toString();
        boolean valid = true;
        // Only an empty field is rejected; spaces or a wrongly formatted number pass and are left
        // for the server to judge.
        if (phoneNumber.length() == 0) {
            editTextPhone.setError("Required");
            valid = false;
        }

        return valid;
    }

    private void postDataInServer() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("Email", "");
            postData.put("MobileNumber", phoneNumber);
            // The dialog is shown before the request starts; both response callbacks and the catch
            // below hide it again.
            showProgressDialog(true);
            ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.FORGETPASSWORD);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskFlag) {

                }

                @Override
                public void onAPiResponseObtained(int taskFlag, Object result) {
                    // Any response that is not a failure closes the dialog, shows a toast and
                    // opens ChangePasswordActivity; finish is never called, so this screen stays
                    // on the back stack.
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    Toast.makeText(ForgetPasswordActivity.this, "password Change Successfully", Toast.LENGTH_SHORT).show();
                    Intent signUpIntent = new Intent(ForgetPasswordActivity.this, ChangePasswordActivity.class);
                    startActivity(signUpIntent);
                }

                @Override
                public void onApiResponseFailed(int taskFlag, FailureReason reason, String errorMessage, String statusCode) {
                    AppLog.showLog(TAG, "server error::" + reason.toString());
                    // The server's error text is shown unchanged as the dialog body.
                    AppUtil.showErrorDialog(ForgetPasswordActivity.this, "Error", errorMessage);
                    showProgressDialog(false);
                }

                @Override
                public void onTaskCancelled(int reqCode) {

                }
            });
            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api/AppUser/ForgetPassword");
            serverConnectorDTO.setDataJsonString(postData.toString());
            // The parser carrying the callback and the connection settings are handed together to
            // ServerTask, which runs the request as a POST.
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, the dialog shown above is hidden so it does not stay on
            // screen.
            showProgressDialog(false);
        }
    }

    private void showProgressDialog(boolean shouldShow) {
        // A second show call while the dialog is up does nothing, so only one dialog exists at a
        // time; hiding dismisses it and drops the reference, so the next show builds a fresh
        // dialog.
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

}
