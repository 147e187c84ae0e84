/*
 * Lets the user refer a person by name, mobile number and relation, loading the relation choices
 * from the server first. onCreate checks connectivity and calls getRelationIdList, whose callback
 * stores the list in relationIdList and fills the spinner through setupSpinner; onItemSelected
 * then keeps the chosen entry's id in selectedItemId. Submit runs validate and, when online,
 * postDataInServer, which sends the user id, token, referral fields and selectedItemId, then on
 * success shows the server's reply and opens MainActivity. showProgressDialog keeps at most one
 * dialog in progressDialog, shown while a request runs and dismissed on success, on failure and in
 * onDestroy.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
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
import veltenix.com.sagarmathainsurance.model.RelationIdDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class ReferActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    /**
     * Tag used by AppLog for this class's log lines.
     */
    public static String TAG=ReferActivity.class.getSimpleName();
    EditText referralName, referralMobile,relationId;
    Button submit;
    /**
     * progressDialog is null whenever no dialog is showing; showProgressDialog relies on this to
     * avoid stacking dialogs.
     */
    Spinner refer;ProgressDialog progressDialog;
    CoordinatorLayout coordinatorLayout;
    /**
     * Starts empty and is replaced by the server's list; its order must match the spinner's items
     * because onItemSelected indexes it by spinner position.
     */
    List<RelationIdDTO> relationIdList=new ArrayList<>();
    /**
     * Null until the spinner reports a selection.
     */
    String selectedItemId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);

        referralName= (EditText) findViewById(R.id.editTextReferralName);
        referralMobile= (EditText) findViewById(R.id.editTextReferralMobile);
        submit= (Button) findViewById(R.id.buttonSubmit);
        refer=(Spinner)findViewById(R.id.spinnerRelationId);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_refer);
        refer.setOnItemSelectedListener(this);

        // Without a connection the relation list is never requested, so the spinner stays empty;
        // the showProgressDialog(false) call in this branch does nothing because no dialog exists
        // yet.
        if (AppUtil.isInternetConnectionAvailable(ReferActivity.this)) {
            getRelationIdList();
        } else
        {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, R.string.noInternet, Snackbar.LENGTH_LONG);
            snackbar.show();
            showProgressDialog(false);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again at submit time, and only after validation passes,
                // so an offline tap with empty fields shows the field errors rather than the
                // snackbar.
                if (validate()) {
                       if (AppUtil.isInternetConnectionAvailable(getApplicationContext())) {
                            postDataInServer();
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(coordinatorLayout, R.string.noInternet, Snackbar.LENGTH_LONG);
                            snackbar.show();
                            showProgressDialog(false);
                        }
                    }
            }
        });
    }

    /**
     * connects to server to get the relation id list
     */
    private void getRelationIdList() {
        // The dialog is shown before the request starts and is closed in both the success and the
        // failure callback.
        showProgressDialog(true);
        //set the parse family according to the http operation
        ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.RELATIONID);

        //set a listener to handle callback responses
        parserFamily.setParserCallBack(new HttpTaskListener() {

            @Override
            public void onTaskStarted(int taskIdentifier) {
            }

            @Override
            public void onAPiResponseObtained(int taskIdentifier, Object result) {
                showProgressDialog(false);
                // The result is cast to a list of RelationIdDTO, the type this code expects from
                // the RELATIONID parser; storing it in the field before setupSpinner keeps the
                // spinner and relationIdList in the same order.
                relationIdList=(List<RelationIdDTO>)result;
                setupSpinner(relationIdList);
            }

            @Override
            public void onApiResponseFailed(int taskIdentifier, FailureReason failureReason, String errorMessage, String errorCode) {

                // On failure the error is logged and shown to the user. The spinner stays empty.
                AppLog.showLog(TAG, "server error::" + failureReason.toString());
                AppUtil.showErrorDialog(ReferActivity.this, "error", errorMessage);
                showProgressDialog(false);
            }

            @Override
            public void onTaskCancelled(int taskIdentifier) {
            }
        });

        //create server connector dto
        //set the url to connect to
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        // A GET with no body; the relation list arrives only through the callback set above.
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Refer/RelationList");

        //create server task
        ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);

        //execute
        loginTask.execute(ServerTask.RequestMethod.GET);
    }


    private void postDataInServer() {
        JSONObject postData = new JSONObject();
        try {
            // User id and token come from PrefUtil, so the request carries the signed-in session.
            postData.put("UserID", PrefUtil.getUserId(this));
            postData.put("TokenNumber", PrefUtil.getUserToken(this));
            postData.put("ReferralName", referralName.getText().toString());
            postData.put("ReferralMobile", referralMobile.getText().toString());
            // If no relation was ever selected, selectedItemId is null, and org.json's put with a
            // null value removes the key, so RelationID is left out of the body.
            postData.put("RelationID", selectedItemId);
            // The dialog is raised only after every put has succeeded, so a JSONException leaves
            // no dialog on screen.
            showProgressDialog(true);

            ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.REFER);

            //set a listener to handle callback responses
            parserFamily.setParserCallBack(new HttpTaskListener() {

                @Override
                public void onTaskStarted(int taskIdentifier) {
                }

                @Override
                public void onAPiResponseObtained(int taskIdentifier, Object result) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    // The server's reply is shown to the user as a short toast in its string form.
                    Toast.makeText(ReferActivity.this, result.toString(), Toast.LENGTH_SHORT).show();

                    // On success the app opens MainActivity and finish closes this form, so back
                    // does not return to it.
                    Intent mainActivityIntent = new Intent(ReferActivity.this, MainActivity.class);
                    startActivity(mainActivityIntent);
                    finish();
                }

                @Override
                public void onApiResponseFailed(int taskIdentifier, FailureReason failureReason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + failureReason.toString());
                    AppUtil.showErrorDialog(ReferActivity.this, "error", errorMessage);
                    showProgressDialog(false);
                }

                @Override
                public void onTaskCancelled(int taskIdentifier) {
                }
            });

            //create server connector dto
            //set the url to connect to
            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Refer/NewEntry");
            // The body is the JSON built above, sent with POST.
            serverConnectorDTO.setDataJsonString(postData.toString());
            //create server task
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);

            //execute
            loginTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            // A JSONException from any put skips building and sending the request entirely.
            e.printStackTrace();
        }

    }

    /**
     * Only checks that the text is non-empty, so whitespace counts as filled and the mobile
     * number's format is not checked. Because of the else-if, only the first empty field gets an
     * error: with both empty, only the name is marked, and the mobile error appears on the next
     * submit.
     */
    private boolean validate() {
        boolean valid = true;

        if (referralName.getText().toString().isEmpty()) {
            referralName.setError(getString(R.string.error_empty));
            valid = false;
        } else if (referralMobile.getText().toString().isEmpty()) {
            referralMobile.setError(getString(R.string.error_empty));
            valid = false;
        }
        return valid;
    }



    /**
     * show progress dialog
     * @param shouldShow /false to stop showing
     */
    private void showProgressDialog(boolean shouldShow)
    {
        // Calls are idempotent: show while a dialog exists and hide while none exists both do
        // nothing, so two shows followed by one hide leave no dialog.
        if (shouldShow)
        {
            if (progressDialog == null)
            {
                progressDialog = new ProgressDialog(ReferActivity.this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Loading");
                progressDialog.show();
            }
        }
        else
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
                // Clearing the field lets the next show call create a fresh dialog.
                progressDialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity
        // that owns it.
        showProgressDialog(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Names are copied in list order, so spinner position i maps to element i of the list; an
     * empty list gives an empty spinner and no selection.
     */
    public void setupSpinner(List<RelationIdDTO> relationIdDTOList) {

        List<String > categories = new ArrayList<String>();
        for(int i=0;i<relationIdDTOList.size();i++) {
            categories.add(relationIdDTOList.get(i).getRelationName());
        }
        ArrayAdapter<String > dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            refer.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Switching on the view id limits handling to the relation spinner even though this
        // listener interface is shared.
        switch (adapterView.getId()) {
            case R.id.spinnerRelationId:
                // Position indexes relationIdList directly, relying on setupSpinner having built
                // the items from that same list.
                selectedItemId=relationIdList.get(position).getRelationID();
                AppLog.showLog(TAG,"selected relation id :::"+selectedItemId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
