/*
 * Lets the user pay a premium through an external payment flow and then reports the payment to the
 * insurance server. onCreate builds a PaymentManager wired to paymentListener and shows
 * PaymentListFragment. When the payment screen returns RESULT_OK, onActivityResult hands its data
 * to the manager. The listener's success callback passes the PaymentDetails to conformPayment,
 * which posts them with the stored user id and token and shows a success dialog fragment when the
 * server answers. Any other result code closes the activity.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import veltenix.com.sagarmathainsurance.fragments.PaymentListFragment;
import veltenix.com.sagarmathainsurance.fragments.PaymentSuccessDialogFragment;
import veltenix.com.sagarmathainsurance.payment.ChooserType;
import veltenix.com.sagarmathainsurance.payment.PaymentDetails;
import veltenix.com.sagarmathainsurance.payment.PaymentManager;
import veltenix.com.sagarmathainsurance.payment.PaymentProcessListener;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

@SuppressWarnings("CanBeFinal")
public class PayPremiumActivity extends AppCompatActivity {

    private static final String TAG = PayPremiumActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every instance of this activity; showPaymentSuccessDialog stores
     * its dialog here so the close button's listener can dismiss that same dialog.
     */
    static Dialog dialog;
    PaymentManager paymentManager;
    /**
     * Holds the raw confirmation string from the last RESULT_OK intent; it stays null until a
     * payment returns successfully.
     */
    public String paymentMessage;
    ProgressDialog progressDialog;
    private FragmentManager manager;
    /**
     * Receives the outcome of paymentManager; success goes straight to conformPayment without
     * asking the user, and errors are only logged.
     */
    PaymentProcessListener paymentListener = new PaymentProcessListener() {
        @Override
        public void onProcessedSuccess(PaymentDetails paymentDetails) {
            Log.d(TAG, "response from Esewa::" + paymentDetails.toString());

            //passing payment details to server
            conformPayment(paymentDetails);

        }

        @Override
        public void onProcessedError() {
            Log.d(TAG, "Error  from Esewa::");

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_premium);

        setUpToolbar();

        // The listener must be set right after construction, before any result can arrive, or
        // onProcessedSuccess would have nowhere to report.
        paymentManager = new PaymentManager(this, ChooserType.REQUEST_PAYMENT_ESEWA, null, false);
        paymentManager.setListener(paymentListener);

        manager = getSupportFragmentManager();
        // replace() rather than add() means a recreated activity swaps in a fresh list fragment
        // instead of stacking a second one in the container.
        manager.beginTransaction().replace(
                R.id.purchase_activity_container, PaymentListFragment.getInstance()).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Result Code::", String.valueOf(resultCode));
        // Only RESULT_OK reads data; on cancel the intent may be null, and that branch never
        // touches it.
        if (resultCode == RESULT_OK) {
            // The extra key is the confirmation field set by the payment SDK; when it is absent
            // this is null, and the Log.e call below would fail on the null message.
            paymentMessage = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
            Log.e("Result:::", data.getStringExtra("com.esewa.android.sdk.paymentConfirmation"));

            // The original requestCode and intent are forwarded so the manager can turn the raw
            // result into PaymentDetails for paymentListener.
            paymentManager.submit(requestCode, data);
        } else {
            // A cancelled or failed payment ends this screen rather than leaving the user on the
            // payment list.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds an alert that sends the payment to the server only after the user presses Ok.
     */
    private void paymentConfirmDialog(final PaymentDetails paymentDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage("Your payment has been successful");

        // Not cancellable, so back or an outside touch cannot dismiss it; Ok is the only way out,
        // and it always calls conformPayment.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        conformPayment(paymentDetails);
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isConsumed;
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and behaves like the back key;
            // every other item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                isConsumed = true;
                break;
            default:
                isConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return isConsumed;
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarPay);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends the completed payment to the server as a JSON POST. The body combines the saved login
     * (UserID, Token) with the product, reference and amount from paymentDetails; paymentMethod is
     * always the fixed value "esewa".
     */
    private void conformPayment(PaymentDetails paymentDetails) {
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.insurer.example/webservice/api/Payment/PayNow");

        JSONObject postData = new JSONObject();
        try {
            postData.put("UserID", PrefUtil.getUserId(this));
            postData.put("Token", PrefUtil.getUserToken(this));
            postData.put("productId", paymentDetails.getProductId());
            postData.put("productName", paymentDetails.getProductName());
            postData.put("referenceId", paymentDetails.getReferenceId());
            postData.put("totalAmount", paymentDetails.getAmount());
            postData.put("paymentMethod", "esewa");

            // log the request without the user token
            JSONObject loggedData = new JSONObject(postData.toString());
            loggedData.remove("Token");
            Log.d("params::::::", loggedData.toString());

            serverConnectorDTO.setDataJsonString(postData.toString());
            ParserFamily paymentParser = ParserFactory.create(this, ParserFactory.ParserType.PAYMENT_PREMIUM);
            // Only the response and failure callbacks act: success shows
            // PaymentSuccessDialogFragment, failure shows the server's message in a toast. Start
            // and cancel do nothing.
            paymentParser.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskCode) {

                }

                @Override
                public void onAPiResponseObtained(int taskCode, Object newsList) {
                    AppLog.showLog(TAG, "response success from payment::" + newsList);
                    PaymentSuccessDialogFragment pa = PaymentSuccessDialogFragment.getInstance();
                    // Uses the support fragment manager with tag "payment"; calling show while the
                    // activity's state is already saved can throw.
                    pa.show(getSupportFragmentManager(), "payment");
                }

                @Override
                public void onTaskCancelled(int taskCode) {

                }

                @Override
                public void onApiResponseFailed(int taskCode, FailureReason failedReason, String errorMessage, String errorCode) {
                    AppLog.showLog(TAG, "Error::" + errorMessage);
                    Toast.makeText(PayPremiumActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });

            ServerTask paymentTask = new ServerTask(paymentParser, serverConnectorDTO);
            // Runs as an asynchronous POST; the callbacks above fire later, once the server
            // replies.
            paymentTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * true creates and shows a single dialog only when none exists; false dismisses it and clears
     * the field so a later true can build a new one.
     */
    private void showProgressDialog(boolean status) {
        if (status) {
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
     * Inflates custom_success_dialog into a title-less Dialog, fills its title and message views,
     * and wires the close button to dismiss it. The layout must contain tvPaymentTittle,
     * tvPaymentMessage and close, or these lookups return null.
     */
    private static void showPaymentSuccessDialog(Context context, String tittle, String Message) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_success_dialog);


        TextView textViewTittle = (TextView) dialog.findViewById(R.id.tvPaymentTittle);
        textViewTittle.setText(tittle);

        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvPaymentMessage);
        textViewMessage.setText(Message);


        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.close);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
