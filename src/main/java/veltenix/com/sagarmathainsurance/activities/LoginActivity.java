/*
 * Login screen. It checks that the mobile number and password are not empty and, when online,
 * POSTs them as JSON with the device ID through a LOGIN parser and a ServerTask. On success it
 * toasts the result, opens MainActivity and finishes. On failure it shows a dialog only when the
 * reason is INVALID_USER. The forgot-password, sign-up and skip links each open their screen and
 * finish this one. validate fills the userName and password fields that postDataInServer sends, so
 * it must run first.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    EditText editTextUsername;
    EditText editTextPassword;
    Button buttonLogin;
    CoordinatorLayout coordinatorLayout;
    TextView textViewNewUser;
    TextView textForgetPassword;
    TextView textskip;
    ProgressDialog progressDialog;

    /**
     * Written by validate and read by postDataInServer; stale until validate runs.
     */
    private String userName;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        editTextUsername = (EditText) findViewById(R.id.editTextName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        buttonLogin = (Button) findViewById(R.id.login);
        textViewNewUser = (TextView) findViewById(R.id.createAccount);
        textskip = (TextView) findViewById(R.id.skipLogin);
        textForgetPassword = (TextView) findViewById(R.id.forgetPassword);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_login);

        buttonLogin.setOnClickListener(this);
        textViewNewUser.setOnClickListener(this);
        textskip.setOnClickListener(this);
        textForgetPassword.setOnClickListener(this);

    }

    /**
     * Both fields are checked even when the first fails, so both errors show together;
     * setError(null) clears an error left from an earlier attempt.
     */
    private boolean validate() {
        boolean valid = true;

        userName = editTextUsername.getText().toString();
        password = editTextPassword.getText().toString();

        // Only emptiness is checked, so a value of spaces alone passes.
        if (userName.isEmpty()) {
            editTextUsername.setError(getString(R.string.error_empty));
            valid = false;
        } else {
            editTextUsername.setError(null);
        }

        if (password.isEmpty()) {
            editTextPassword.setError(getString(R.string.error_empty));
            valid = false;
        } else {
            editTextPassword.setError(null);
        }

        return valid;
    }


    @Override
    public void onClick(View view) {

        // Clicks from any other view id fall through and do nothing.
        switch (view.getId()) {
            case R.id.login:
                if (validate()) {
                    // validate runs before the connection check, so field errors appear even when
                    // offline.
                    if (AppUtil.isInternetConnectionAvailable(LoginActivity.this)) {
                        postDataInServer();
                    } else {
                        Snackbar.make(buttonLogin, "No Internet Connection available", Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.forgetPassword:
                Intent forgetPasswordIntent = new Intent(LoginActivity.this,ForgetPasswordActivity.class);
                startActivity(forgetPasswordIntent);
                // Finishing means back from the next screen won't return to login.
                finish();
                break;
            case R.id.createAccount:
                Intent signupIntent = new Intent(LoginActivity.this,SignUpActivity.class);
                startActivity(signupIntent);
                finish();
                break;
            case R.id.skipLogin:
                Intent MainIntent = new Intent(LoginActivity.this,MainActivity.class);
                startActivity(MainIntent);
                finish();
                break;
        }
    }

    private void postDataInServer() {

        // The keys are the field names the login endpoint receives.
        JSONObject postData = new JSONObject();

        try {
            postData.put("MobileNumber", userName);
            Log.e("deviceId", PrefUtil.getDeviceId(this));
            postData.put("DeviceID", PrefUtil.getDeviceId(this));
            postData.put("AppUserPassword", password);

            // Shown only after the JSON is built; both callbacks dismiss it.
            showProgressDialog(true);
            ParserFamily parserFamily = ParserFactory.create(LoginActivity.this, ParserFactory.ParserType.LOGIN);

            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskId) {
                }

                @Override
                public void onAPiResponseObtained(int taskId, Object result) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    // The toast shows whatever the LOGIN parser's result prints as.
                    Toast.makeText(LoginActivity.this, result.toString(), Toast.LENGTH_SHORT).show();

                    Intent signUpIntent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(signUpIntent);
                    finish();


                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + reason.toString());
                    // Matched on the reason's string form; any other failure closes the dialog
                    // with no message to the user.
                    if (reason.toString().equals("INVALID_USER")){
                        AppUtil.showLoginErrorDialog(LoginActivity.this,"Invalid User",errorMessage);
                    }
                    showProgressDialog(false);
                }

                @Override
                public void onTaskCancelled(int taskId) {
                }
            });

            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/AppUser/Login");
            // The JSON string becomes the body sent with the POST below.
            serverConnectorDTO.setDataJsonString(postData.toString());

            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same single-dialog pattern: the null check prevents stacking, and clearing the field lets
     * the hide run more than once safely.
     */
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
    /**
     * Back only ends this screen; unlike the skip link, it starts nothing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
