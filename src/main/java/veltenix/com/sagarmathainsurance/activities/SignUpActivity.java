/*
 * Collects sign-up details from a full-screen form, checks them locally, and posts them as JSON to
 * the sign-up web service, then opens the verification screen once the server answers. On creation
 * it asks for the phone-state permission where the platform needs a runtime grant. Once the
 * permission is available it reads the telephony device ID, keeps it in a field and stores it
 * through PrefUtil so the verification screen can send it later. A tap on the sign-up button runs
 * validate, which copies the form into member strings; only then, with a network available, does
 * postDataInServer build the request from those strings. showProgressDialog brackets the request:
 * it is opened before the task starts and closed by the response or failure callback.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * results carrying any other code are ignored.
     */
    private static final int REQUEST_PHONE_STATE = 1;
    private static final String TAG = SignUpActivity.class.getSimpleName();
    EditText edPhoneNumber, edUserName, edEmail, edPassword, edConfirmPassword;
    Button buttonSignUp;
    /**
     * validate fills these from the form and postDataInServer reads them. deviceId instead comes
     * from the telephony service and stays null until the phone-state permission is available.
     */
    String userName, password,deviceId, confirmPassword, email, phoneNumber;
    /**
     * Non-null only while a request is running; showProgressDialog creates it and clears it again.
     */
    ProgressDialog progressDialog;
    CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sign_up);
        edPhoneNumber = (EditText) findViewById(R.id.editTextMobileNumber);
        edUserName = (EditText) findViewById(R.id.editTextName);
        edEmail = (EditText) findViewById(R.id.editTextEmail);
        edPassword = (EditText) findViewById(R.id.editTextPassword);
        edConfirmPassword = (EditText) findViewById(R.id.editTextConfirmPassword);
        buttonSignUp = (Button) findViewById(R.id.buttonSignUp);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_signin);
        buttonSignUp.setOnClickListener(this);
        // Runs after the views are bound. On older platforms, or with the permission already
        // granted, deviceId is set right away; otherwise it is set later in
        // onRequestPermissionsResult, so the log below can print null.
        checkForPhoneStatePermission();
        AppLog.showLog(TAG, "MyDeviceId::::" + deviceId);

    }

    /**
     * Runtime permissions exist only from API 23, so below that the ID is read straight away. Both
     * branches of the rationale check make the same request, and the answer arrives asynchronously
     * in onRequestPermissionsResult.
     */
    private void checkForPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_PHONE_STATE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            REQUEST_PHONE_STATE);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            REQUEST_PHONE_STATE);
                }
            } else {
                deviceId = getDeviceUuId(SignUpActivity.this);
                PrefUtil.storeDeviceId(SignUpActivity.this, deviceId);
            }
        } else {
            deviceId = getDeviceUuId(SignUpActivity.this);
            PrefUtil.storeDeviceId(SignUpActivity.this, deviceId);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PHONE_STATE:
                // An empty grantResults array means the request was interrupted, so it is treated
                // like an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    deviceId = getDeviceUuId(SignUpActivity.this);
                    PrefUtil.storeDeviceId(SignUpActivity.this, deviceId);
                } else {
                    Toast.makeText(SignUpActivity.this, "Unable to continue without granting permission", Toast.LENGTH_SHORT).show();
                }
        }

    }

    /**
     * Returns the telephony device identifier. Every call in this class comes after
     * READ_PHONE_STATE is known to be granted or not needed, which is why the lint check is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    private static String getDeviceUuId(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSignUp:
                // Validation runs first so the member strings are fresh before the connectivity
                // check and the post.
                if (validate()) {
                    if (AppUtil.isInternetConnectionAvailable(SignUpActivity.this)) {
                        AppLog.showLog("the name is:", "16842755, the phoneNumber is" + phoneNumber + ",the mail is:" + email);
                        postDataInServer();
                    } else {
                        Snackbar.make(buttonSignUp, "No Internet Connection available", Snackbar.LENGTH_SHORT).show();

                    }


                }
        }
    }

    /**
     * The checks stop at the first failure, so each tap shows only one field error: emptiness of
     * each field in form order, then matching passwords, email format, password length and phone
     * length. Example: a password of 'abc12' with an equal confirmation and a valid email fails at
     * the length check, since 5 < 6. A 9-digit phone number passes everything before the last
     * check and fails there, since 9 < 10.
     */
    private boolean validate() {
        boolean valid;
        userName = edUserName.getText().toString();
        password = edPassword.getText().toString();
        confirmPassword = edConfirmPassword.getText().toString();
        email = edEmail.getText().toString();
        phoneNumber = edPhoneNumber.getText().toString();
        if (userName.length() == 0) {
            edUserName.setError("Required");
            valid = false;
        } else if (password.length() == 0) {
            edPassword.setError("Required");
            valid = false;
        } else if (confirmPassword.length() == 0) {
            edConfirmPassword.setError("Required");
            valid = false;
        } else if (email.length() == 0) {
            edEmail.setError("Required");
            valid = false;
        } else if (phoneNumber.length() == 0) {
            edPhoneNumber.setError("Required");
            valid = false;
        } else if (!confirmPassword.equals(password)) {

            edConfirmPassword.setError("Please enter same password");
            valid = false;

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edEmail.setError("Enter valid mail");
            valid = false;

        } else if (password.length() < 6) {
            edPassword.setError("Password should be more than 6 characters");
            valid = false;
        } else if (phoneNumber.length() < 10) {
            edPhoneNumber.setError("Phone number should not  be less  than 10 characters");
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    private void postDataInServer() {
        // The keys are the field names the sign-up endpoint reads, and the values come from the
        // strings validate just set.
        JSONObject postData = new JSONObject();
        try {
            postData.put("MobileNumber", phoneNumber);
            postData.put("DisplayName", userName);
            postData.put("EmailID", email);
            postData.put("DeviceID", deviceId);
            postData.put("AppUserPassword", password);
            postData.put("AppUserCPassword", confirmPassword);
            // Shown before the request starts; both the success and the failure callback below
            // close it.
            showProgressDialog(true);

            ParserFamily parserFamily = ParserFactory.create(SignUpActivity.this,
                    ParserFactory.ParserType.SIGNUP);

            // The listener is attached to the parser built for the SIGNUP type. On success it
            // moves on to code entry; on failure it shows the server's error message.
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskId) {

                }

                @Override
                public void onAPiResponseObtained(int taskId, Object result) {

                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    // Opens the verification screen, which reads the device ID stored earlier and
                    // sends it together with the code.
                    Intent signUpIntent = new Intent(SignUpActivity.this, UserVerificationActivity.class);
                    startActivity(signUpIntent);
                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + reason.toString());
                    Snackbar.make(edEmail, errorMessage, Snackbar.LENGTH_SHORT).show();
                    showProgressDialog(false);
                }

                @Override
                public void onTaskCancelled(int taskId) {

                }
            });

            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.company.example/webservice/api/AppUser/SignUp");
            serverConnectorDTO.setDataJsonString(postData.toString());

            // The request body is the JSON string, and the task is started with POST.
            ServerTask loginTask = new ServerTask(parserFamily,
                    serverConnectorDTO);

            loginTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {

            e.printStackTrace();
            Snackbar.make(coordinatorLayout, "An error occurred", Snackbar.LENGTH_SHORT).show();
            showProgressDialog(false);
        }


    }

    /**
     * Idempotent in both directions. Showing again while a dialog exists is skipped, and hiding
     * clears the field so the next request builds a fresh dialog. The dialog is cancelable, and
     * cancelling it does not touch the running task.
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
}
