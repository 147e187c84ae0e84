package veltenix.com.sagarmathainsurance.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.PolicyAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.PoliciesDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppText;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * Lists the logged-in user's policies. A card opens PolicyDetailActivity; a server message (no
 * policies, or a refused session) is shown in place of the list.
 */
public class DisplayUserPolicyActivity extends AppCompatActivity {
    private static final String TAG = DisplayUserPolicyActivity.class.getSimpleName();
    PolicyAdapter policyAdapter;
    RecyclerView recyclerView;
    TextView txtEmptyText;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_user_policy);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerPolicies);
        txtEmptyText = (TextView) findViewById(R.id.txtEmptyText);
        setUpToolbar();
        fetchPolicies();
    }

    /**
     * Posts the stored mobile number and token, as the claim screen does for its policy spinner.
     */
    private void fetchPolicies() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("mobile", PrefUtil.getMobileNo(this));
            postData.put("token", PrefUtil.getUserToken(this));
            showProgressDialog(true);
            ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.POLICY);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskCode) {

                }

                @Override
                public void onAPiResponseObtained(int taskCode, Object response) {
                    showProgressDialog(false);
                    List<PoliciesDTO> policiesDTOList = (List<PoliciesDTO>) response;
                    AppLog.showLog(TAG, "policyList::" + policiesDTOList.size());
                    if (policiesDTOList.isEmpty()) {
                        txtEmptyText.setText(R.string.empty_list);
                    } else {
                        txtEmptyText.setVisibility(View.GONE);
                    }
                    setupRecycler(policiesDTOList);
                }

                @Override
                public void onApiResponseFailed(int taskCode, FailureReason failureReason, String failureMessage, String errorCode) {
                    AppLog.showLog(TAG, "server error::" + failureReason.toString());
                    showProgressDialog(false);
                    txtEmptyText.setText(failureMessage);
                }

                @Override
                public void onTaskCancelled(int taskCode) {

                }
            });
            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect(AppText.URL_POLICY_LIST);
            serverConnectorDTO.setDataJsonString(postData.toString());
            ServerTask policyTask = new ServerTask(parserFamily, serverConnectorDTO);
            policyTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupRecycler(List<PoliciesDTO> policiesDTOList) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        policyAdapter = new PolicyAdapter(this, policiesDTOList);
        recyclerView.setAdapter(policyAdapter);
    }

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

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Policies");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
