/*
 * Lets the user enter the code received after sign-up and posts it as JSON to the verification
 * endpoint, together with the device ID that the sign-up screen saved through PrefUtil. A tap on
 * the verify button runs validate, which fills the code field and blocks empty input. Then
 * sendVerification builds the request, attaches a callback and starts a POST ServerTask. A
 * successful response shows a confirmation toast and opens MainActivity, while a failure is only
 * logged.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class UserVerificationActivity extends AppCompatActivity implements View.OnClickListener {
    EditText editTextVerification;
    Button buttonVerification;
    /**
     * Set by validate and read by sendVerification, so validate has to run first.
     */
    String code;
    private static final String TAG = UserVerificationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installs the layout's toolbar as the action bar.
        setSupportActionBar(toolbar);
        editTextVerification = (EditText) findViewById(R.id.editTextVerificationCode);
        buttonVerification = (Button) findViewById(R.id.btnVerify);
        buttonVerification.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                if (validate()) {
                    sendVerification();
                }
        }
    }

    /**
     * The device ID is taken from preferences instead of being read again, so it matches the value
     * the sign-up screen stored before posting its own request.
     */
    private void sendVerification() {
        JSONObject postData = new JSONObject();
        try {


            postData.put("DeviceID", PrefUtil.getDeviceId(this));
            postData.put("VerificationCode", code);
            ParserFamily parserFamily = ParserFactory.create(UserVerificationActivity.this,
                    ParserFactory.ParserType.VERIFICATION);

            // Callbacks for the VERIFICATION parser; start and cancel events are ignored.
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskId) {

                }

                @Override
                public void onAPiResponseObtained(int taskId, Object result) {
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    Toast.makeText(UserVerificationActivity.this, "User successfully verified", Toast.LENGTH_SHORT).show();
                    // Moves on to the main screen. This activity is not finished, so it stays on
                    // the back stack.
                    Intent signUpIntent = new Intent(UserVerificationActivity.this, MainActivity.class);
                    startActivity(signUpIntent);

                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + reason.toString());
                }

                @Override
                public void onTaskCancelled(int taskId) {

                }
            });

            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.company.example/webservice/api/AppUser/AppUserVerification");
            serverConnectorDTO.setDataJsonString(postData.toString());

            // Follows the same request path as sign-up: the JSON body goes through
            // ServerConnectorDTO and the parser handles the response.
            ServerTask loginTask = new ServerTask(parserFamily,
                    serverConnectorDTO);

            loginTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {

            e.printStackTrace();
        }


    }

    /**
     * Only emptiness is checked, so any non-empty code goes to the server. Example: an empty field
     * sets the Required error and returns false, and onClick then sends nothing.
     */
    private boolean validate() {
        boolean valid = true;
        code = editTextVerification.getText().toString();
        if (code.length() == 0) {
            editTextVerification.setError("Required");
            valid = false;
        }
        return valid;
    }
}
