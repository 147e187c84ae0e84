/*
 * Collects a rating for each feedback question plus a written review for one of the user's claims,
 * and posts them to the server. onCreate starts two requests that run in parallel:
 * fetchFeedBackData loads the questions into a FeedBackAdapter, and fetchClaimNumber loads the
 * user's claims into a spinner whose selection sets claimNumber through onItemSelected. The submit
 * button reads the adapter's question-to-rating map and the review text, and calls postFeedback
 * only when every question is rated and the review is non-empty. postFeedback builds the JSON body
 * and sends it, and a successful post opens MainActivity.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.FeedBackAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.ClaimDTO;
import veltenix.com.sagarmathainsurance.model.FeedBackDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class FeedBackActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Toolbar toolbar;
    RecyclerView feedbackList;
    Button submitFeedBack;
    EditText reviewText;
    FeedBackAdapter feedBackAdapter;
    ProgressDialog progressDialog;
    /**
     * Question id to rating text, copied from the adapter on each submit click; postFeedback reads
     * it, so the click handler must set it first.
     */
    HashMap<Integer,String> hashMap;
    private final String TAG=FeedBackActivity.class.getSimpleName();
    Spinner spinnerClaim;
    int noOfQues;
    /**
     * Starts empty and is replaced by the server's claims; onItemSelected indexes into it, so its
     * order must match the spinner entries after the header.
     */
    List<ClaimDTO>claimDTOList=new ArrayList<>();
    /**
     * Stays null until the user picks a real claim; a submit before that leaves ClaimNo out of the
     * body, since JSONObject.put with a null value removes the key.
     */
    String claimNumber;
    String review;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setUpToolbar();
        feedbackList=(RecyclerView)findViewById(R.id.feedback_recycler);
        submitFeedBack=(Button)findViewById(R.id.submit_feedback_button);
        reviewText=(EditText)findViewById(R.id.review);
        spinnerClaim=(Spinner)findViewById(R.id.spinnerClaimNumber);
        spinnerClaim.setOnItemSelectedListener(this);
        // Both fetches share one progressDialog: the second showProgressDialog(true) finds it
        // already created and does nothing, so whichever reply arrives first dismisses it while
        // the other request may still be running.
        fetchFeedBackData();
        fetchClaimNumber();
        AppLog.showLog(TAG,"user id:::"+PrefUtil.getUserId(getApplicationContext()));
        // Logs only whether a token is stored, not its value.
        AppLog.showLog(TAG,"user token present::"+(PrefUtil.getUserToken(getApplicationContext())!=null));
        AppLog.showLog(TAG,"user total claim:::"+PrefUtil.getTotalClaim(getApplicationContext()));
        submitFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a click that comes before the questions arrive, while the adapter is
                // still null.
                if(feedBackAdapter==null){
                    Toast.makeText(FeedBackActivity.this,"Questions are not loaded yet",Toast.LENGTH_SHORT).show();
                    return;
                }
                hashMap= feedBackAdapter.getHashMapValue();
                AppLog.showLog(TAG,"the size is:"+hashMap.size());
                review=reviewText.getText().toString();
                AppLog.showLog(TAG,"the soze of adapter is"+feedBackAdapter.getItemCount());
                // Compares counts only: with 5 questions and 4 entries in the map, 4 < 5 and
                // submission is blocked. This assumes the map holds one entry per rated question.
                if(hashMap.size()<feedBackAdapter.getItemCount()){
                    Toast.makeText(FeedBackActivity.this,"give rating to all question",Toast.LENGTH_SHORT).show();

                }
                else if (review.isEmpty()){
                    Toast.makeText(FeedBackActivity.this,"Please enter your review",Toast.LENGTH_SHORT).show();
                }
                else {
                    postFeedback();
                }
            }
        });

    }

    /**
     * Builds one JSON object holding the user id, token, claim number and review, plus a
     * QuestionRatingList array, then posts it through a ServerTask using the SEND_FEEDBACK parser.
     */
    private void postFeedback() {
        try {
            JSONArray question=new JSONArray();
            JSONObject feedbackObject=new JSONObject();
            // parseInt throws NumberFormatException if the stored user id is missing or not
            // numeric, and the JSONException handler below does not catch that.
            feedbackObject.put("UserID",Integer.parseInt(PrefUtil.getUserId(getApplicationContext())));
            feedbackObject.put("Token",PrefUtil.getUserToken(getApplicationContext()));
            feedbackObject.put("ClaimNo",claimNumber);
            feedbackObject.put("ReviewText",review);
            for(Map.Entry<Integer,String> entry: hashMap.entrySet()){
                JSONObject detailObj=new JSONObject();
                // Entries with a null rating are skipped, so the array can hold fewer items than
                // the map. Each kept rating text is parsed as a double, for example "4" becomes
                // 4.0.
                if(entry.getValue()!=null){
                    String num=entry.getValue();
                    int value=entry.getKey();
                    AppLog.showLog(TAG,"coming ration"+num+",id is"+value);
                    detailObj.put("QuestionID",entry.getKey());
                    detailObj.put("QuestionRating",Double.parseDouble(entry.getValue()));
                    question.put(detailObj);
                }
            }
            feedbackObject.put("QuestionRatingList",question);
            AppLog.showLog(TAG,"the final response is:::"+question.toString());
            ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.SEND_FEEDBACK);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onAPiResponseObtained(int taskCode, Object response) {
                    AppLog.showLog(TAG, "signUp response:::" + response.toString());
                    // The parser's reply is shown as text before moving to MainActivity; this
                    // activity is not finished, so it stays on the back stack.
                    Toast.makeText(FeedBackActivity.this, response.toString(), Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(FeedBackActivity.this,MainActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onApiResponseFailed(int taskCode, FailureReason failureReason, String failureMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + failureReason.toString());
                    // The server's failure message is shown in a dialog and the form is left as
                    // filled in, so the user can submit again.
                    AppUtil.showErrorDialog(FeedBackActivity.this, "Error", failureMessage);
                    showProgressDialog(false);
                }

                @Override
                public void onTaskStarted(int taskCode) {

                }

                @Override
                public void onTaskCancelled(int taskCode) {

                }
            });
            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://api.company.example/webservice/api/Feedback/SaveFeedback");
            serverConnectorDTO.setDataJsonString(feedbackObject.toString());
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the stored mobile number and token to get that user's claims; the CLAIMLIST parser
     * turns the reply into the list of ClaimDTO used to fill the spinner.
     */
    private void fetchClaimNumber() {
        JSONObject postData=new JSONObject();
        try {
            postData.put("MobileNumber",PrefUtil.getMobileNo(FeedBackActivity.this));
            postData.put("TokenNumber",PrefUtil.getUserToken(FeedBackActivity.this));
            showProgressDialog(true);
            ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.CLAIMLIST);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskCode) {

                }

                @Override
                public void onAPiResponseObtained(int taskCode, Object response) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + response.toString());
                    // The field is replaced, not appended to, so onItemSelected indexes the same
                    // list the spinner was built from.
                    claimDTOList = (List<ClaimDTO>) response;
                    AppLog.showLog(TAG, "clamList::" + claimDTOList.size());
                    setUpClaimList(claimDTOList);
                }

                @Override
                public void onApiResponseFailed(int taskCode, FailureReason failureReason, String failureMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + failureReason.toString());
                }

                @Override
                public void onTaskCancelled(int taskCode) {

                }
            });
            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://api.company.example/webservice/api/Claim/ClaimListByMobile");
            serverConnectorDTO.setDataJsonString(postData.toString());
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Spinner entries are the header followed by claim numbers in list order, so spinner position
     * p maps to list index p-1.
     */
    private void setUpClaimList(List<ClaimDTO>claimDTOList) {
        List<String> categories = new ArrayList<>();
        AppLog.showLog(TAG,"we are in claimNumber ");
        // first entry is a placeholder header, not a claim
        categories.add("Claim Numbers");
        for (int i=0;i<claimDTOList.size();i++){
            categories.add(claimDTOList.get(i).getClaimNumber());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting an adapter selects position 0, so onItemSelected fires for the header, which it
        // ignores.
        spinnerClaim.setAdapter(dataAdapter);
    }


    private void setUpToolbar() {
        toolbar=(Toolbar)findViewById(R.id.toolbar_feedback);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Feedback");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * GETs the question list; the FEEDBACK parser's result is cast to a List of FeedBackDTO and
     * passed to setupRecycler, which creates the adapter the submit button depends on.
     */
    private void fetchFeedBackData() {
        showProgressDialog(true);
        ParserFamily eventManager = ParserFactory.create(this, ParserFactory.ParserType.FEEDBACK);
        eventManager.setParserCallBack(new HttpTaskListener() {
            @Override
            public void onTaskStarted(int taskCode) {
            }
            @Override
            public void onAPiResponseObtained(int taskCode, Object response) {
                showProgressDialog(false);
                AppLog.showLog(TAG, "response from server::" + response.toString());
                List<FeedBackDTO> newsDTOLists = (List<FeedBackDTO>) response;
                AppLog.showLog(TAG, "newsList::" + newsDTOLists.size());
                setupRecycler(newsDTOLists);
            }
            @Override
            public void onApiResponseFailed(int taskCode, FailureReason failureReason, String failureMessage, String errorCode) {
                AppLog.showLog(TAG, "server error::" + failureReason.toString());
                showProgressDialog(false);
            }
            @Override
            public void onTaskCancelled(int taskCode) {
            }
        });
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://api.company.example/webservice/api/Feedback/FeedbackQuestions");
        ServerTask eventTask = new ServerTask(eventManager, serverConnectorDTO);
        eventTask.execute(ServerTask.RequestMethod.GET);
    }

    private void setupRecycler(List<FeedBackDTO> feedBackDTOs) {
        feedbackList.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feedbackList.setLayoutManager(layoutManager);
        // The submit handler reads ratings and the item count from whichever adapter is set here
        // last.
        feedBackAdapter=new FeedBackAdapter(this,feedBackDTOs);
        feedbackList.setAdapter(feedBackAdapter);
    }

    /**
     * Showing while a dialog exists does nothing, and hiding sets the field to null so a later
     * show can build a new one; both fetches rely on this to share one dialog.
     */
    private void showProgressDialog(boolean isShow) {
        if (isShow) {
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
        // Dismisses any open dialog before the window goes away, whether or not a request is still
        // running.
        showProgressDialog(false);
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId()==R.id.spinnerClaimNumber){
            // Position 0 is the header, so claimNumber is left unchanged; for example, position 2
            // picks claimDTOList index 1, the second claim.
            if (position>0){
                claimNumber=claimDTOList.get(position-1).getClaimNumber();
                AppLog.showLog(TAG, "Claim Number:::" + claimNumber);
                AppLog.showLog(TAG,"planListDTOListCode:::"+claimDTOList.get(position-1).getClaimNumber());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
       // Called when the spinner loses its selection; it only prompts the user and leaves
       // claimNumber as it was.
       Toast.makeText(FeedBackActivity.this,"Please select one claim Number",Toast.LENGTH_SHORT).show();
    }
}
