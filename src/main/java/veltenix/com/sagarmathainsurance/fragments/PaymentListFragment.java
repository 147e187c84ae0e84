/*
 * Fetches the signed-in user's payment list from a web service and shows it in a vertical
 * RecyclerView, or shows a message when the list is empty or the request fails. onStart calls
 * getPaymentList each time the fragment starts, which posts the stored mobile number, token and
 * user id through ServerTask with a PAYMENT_LIST parser. The parser's callback hides the progress
 * dialog and either fills the list or shows textViewEmpty, and onStop hides the dialog too. A
 * single progressDialog field is created and cleared only through showProgressDialog.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.PaymentAdapter;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.model.PaymentDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class PaymentListFragment extends Fragment {
    private static String TAG = PaymentListFragment.class.getSimpleName();
    RecyclerView recyclerView;
    PaymentAdapter paymentAdapter;
    ProgressDialog progressDialog;
    TextView textViewEmpty;

    public static PaymentListFragment getInstance() {
        PaymentListFragment myFragment = new PaymentListFragment();
        return myFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.payment_list_fragment, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerPayPremium);
        textViewEmpty = (TextView) layout.findViewById(R.id.txtEmptyText);
        // Stays hidden until a response decides whether there is anything to show.
        textViewEmpty.setVisibility(View.GONE);

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads the list from the server.
        getPaymentList();

    }

    private void getPaymentList() {
        JSONObject postData = new JSONObject();
        try {

            // Reads each request field from stored preferences; these key names are what the
            // service receives.
            postData.put("MobileNumber", PrefUtil.getMobileNo(getActivity()));
            postData.put("Token", PrefUtil.getUserToken(getActivity()));
            postData.put("UserId", PrefUtil.getUserId(getActivity()));


            // Shown before the request is sent; the success and failure callbacks below both hide
            // it.
            showProgressDialog(true);
            ParserFamily parserFamily = ParserFactory.create(getActivity(), ParserFactory.ParserType.PAYMENT_LIST);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskId) {

                }
                @Override
                public void onAPiResponseObtained(int taskId, Object result) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + result.toString());

                    // The PAYMENT_LIST parser delivers a List of PaymentDTO; an empty list shows
                    // the empty-list text instead of filling the recycler.
                    List<PaymentDTO> paymentDTOList = (List<PaymentDTO>) result;
                    AppLog.showLog(TAG, "Payment List clamList::" + paymentDTOList.size());
                    if (paymentDTOList.size() > 0) {
                        textViewEmpty.setVisibility(View.GONE);
                        setupRecycler(paymentDTOList);
                    } else {
                        textViewEmpty.setVisibility(View.VISIBLE);
                        textViewEmpty.setText(R.string.empty_list);
                    }
                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "Failure Reason::::" + reason + "server error in Payment List::" + errorMessage);
                    // Compares the reason's text, so only a reason named INVALID_USER opens the
                    // login error dialog; any other failure puts the server's message into the
                    // empty-text view.
                    if (reason.toString().equals("INVALID_USER")) {
                        AppUtil.showLoginErrorDialog(getActivity(), "Invalid User", errorMessage);
                    } else {
                        textViewEmpty.setVisibility(View.VISIBLE);
                        textViewEmpty.setText(errorMessage);
                    }
                    showProgressDialog(false);
                }
                @Override
                public void onTaskCancelled(int taskId) {

                }
            });
            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api/UW/DebitNotesByUser");
            serverConnectorDTO.setDataJsonString(postData.toString());
            // The request runs through execute with POST, and its outcome comes back only through
            // the callback set above.
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            // Only the put calls can throw here; if one does, the request is never sent and no
            // progress dialog is shown.
            e.printStackTrace();
        }

    }

    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            // Creates and shows a dialog only when none exists, so repeated show calls keep a
            // single dialog; hiding dismisses it and drops the reference, so the next show builds
            // a new one.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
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

    private void setupRecycler(List<PaymentDTO> paymentDTOList) {
        // Builds a new layout manager and adapter on each successful response, replacing whatever
        // list was shown before.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        paymentAdapter = new PaymentAdapter(getActivity(), paymentDTOList);
        AppLog.showLog(TAG, "total claim list size :::" + paymentDTOList.size());
        recyclerView.setAdapter(paymentAdapter);
    }

    @Override
    public void onStop() {
        // Hides any open dialog when the fragment stops; if a response arrives later, its call to
        // the hide path finds no dialog and does nothing.
        showProgressDialog(false);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

}
