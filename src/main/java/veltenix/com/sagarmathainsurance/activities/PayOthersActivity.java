/*
 * Looks up the amount still owed on a policy document passed in by another screen, shows the
 * holder's details, and lets the user pay it through eSewa, Khalti or IME Pay. onCreate reads the
 * document number and starts the lookup. When the PaymentDTO comes back, setupUi fills the card
 * and arms the Pay button, which opens a bottom sheet of payment options. The eSewa option returns
 * through onActivityResult into the shared PaymentManager, whose listener calls conformPayment.
 * The IME Pay option posts its own record from the SDK callback. Both post to the PayNow endpoint
 * and show PaymentSuccessDialogFragment when the server accepts.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.controllers.core.ServerConnectorDTO;
import veltenix.com.sagarmathainsurance.controllers.core.ServerTask;
import veltenix.com.sagarmathainsurance.fragments.PaymentSuccessDialogFragment;
import veltenix.com.sagarmathainsurance.model.PaymentDTO;
import veltenix.com.sagarmathainsurance.payment.ChooserType;
import veltenix.com.sagarmathainsurance.payment.PayThroughKhaltiActivity;
import veltenix.com.sagarmathainsurance.payment.PaymentDetails;
import veltenix.com.sagarmathainsurance.payment.PaymentManager;
import veltenix.com.sagarmathainsurance.payment.PaymentProcessListener;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class PayOthersActivity extends AppCompatActivity {
    private static final String TAG = PayOthersActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance of this activity. showPaymentSuccessDialog assigns
     * it and its close button dismisses through it. onDestroy dismisses it so it does not outlive
     * the activity window.
     */
    static Dialog dialog;
    /**
     * Intent extra key that callers must set. Without it onCreate starts no lookup and the Pay
     * button never gets a listener.
     */
    public static final String EXTRA_DOCUMENT_NUMBER = "document_number";
    public CardView cardView;
    public TextView textClientName;
    public TextView textPolicyNumber;
    public TextView textAddress;
    public TextView textContactNo;
    public TextView txtAmount;
    /**
     * Holds the raw eSewa confirmation string from the last successful onActivityResult. This
     * class only writes it.
     */
    public String paymentMessage;
    Button buttonPay;
    String documentNumber;
    EditText edDoccumentNumber;
    ProgressDialog progressDialog;
    /**
     * Set each time the eSewa option is chosen. onActivityResult relies on it to hand the SDK
     * result back, so it must be assigned before that result arrives.
     */
    PaymentManager paymentManager;
    /**
     * Handed to PaymentManager only in the bottom-sheet eSewa path. It turns a processed eSewa
     * result into the PayNow server post.
     */
    PaymentProcessListener paymentListener=new PaymentProcessListener() {
        @Override
        public void onProcessedSuccess(PaymentDetails paymentDetails) {

            Log.d(TAG, "response from Esewa::" + paymentDetails.toString());

            // The server record is posted as soon as the manager reports success. No confirmation
            // dialog is shown first.
            conformPayment(paymentDetails);
        }

        @Override
        public void onProcessedError() {
        // Only logged: the user gets no message and the screen stays as it is.
        AppLog.showLog(TAG,"error to pay ::::" );

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_others);
        // setUpToolbar needs the layout to be set first, because it looks up R.id.toolbar.
        setUpToolbar();
        textClientName = (TextView) findViewById(R.id.textClientNameOther);
        textPolicyNumber = (TextView) findViewById(R.id.textPayPolicyNumberOther);
        textAddress = (TextView) findViewById(R.id.textClientAddressOther);
        textContactNo = (TextView) findViewById(R.id.textClientNumberOther);
        txtAmount = (TextView) findViewById(R.id.textAmountOther);
        buttonPay = (Button) findViewById(R.id.btnPayOther);
        // getExtras is null when the starting intent had no extras. In that case the screen stays
        // with its empty layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentNumber = bundle.getString(EXTRA_DOCUMENT_NUMBER);
            getRemainingPayment(documentNumber);
        }


    }

    /**
     * Posts the user id, token and document number. The PAY_OTHERS_PREMIMUM parser turns the reply
     * into a PaymentDTO, which is then passed to setupUi. The progress dialog is shown only after
     * every put succeeds, so a JSONException leaves no spinner behind.
     */
    private void getRemainingPayment(String documentNo) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("UserId", PrefUtil.getUserId(this));
            postData.put("Token", PrefUtil.getUserToken(this));
            postData.put("DocumentNo", documentNo);
            showProgressDialog(true);
            // This local shadows the paymentManager field. It is the response parser for this
            // request and does not touch the eSewa PaymentManager.
            ParserFamily paymentManager = ParserFactory.create(this, ParserFactory.ParserType.PAY_OTHERS_PREMIMUM);
            paymentManager.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskId) {

                }

                @Override
                public void onTaskCancelled(int taskId) {

                }

                @Override
                public void onAPiResponseObtained(int taskId, Object result) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "response from server::" + result.toString());
                    // The cast depends on the parser type chosen above, which delivers a
                    // PaymentDTO on success.
                    PaymentDTO paymentDTO = (PaymentDTO) result;
                    AppLog.showLog(TAG, "DOCUMENT NUMBER ::" + paymentDTO.getDoccumentNo());
                    setupUi(paymentDTO);

                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                    showProgressDialog(false);
                    AppLog.showLog(TAG, "server error::" + reason.toString());
                    // The server's error message is shown under a fixed "No Data" title. The
                    // activity stays open.
                    AppUtil.showErrorDialog(PayOthersActivity.this, "No Data", errorMessage);
                }
            });
            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api/UW/DebitNotesByDocNo");
            serverConnectorDTO.setDataJsonString(postData.toString());
            ServerTask loginTask = new ServerTask(paymentManager, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the card with labelled values, for example "Total Amount : " followed by the amount
     * string. Because the Pay listener is attached only here, the button does nothing until a
     * lookup has succeeded.
     */
    private void setupUi(final PaymentDTO paymentDTO) {
        textClientName.setText("Name: " + paymentDTO.geteName());
        textPolicyNumber.setText("PolicyNumber : " + paymentDTO.getDoccumentNo());
        textAddress.setText("Address: " + paymentDTO.geteAddress());
        textContactNo.setText("Contact Number : " + paymentDTO.getContactNo());
        txtAmount.setText("Total Amount : " + paymentDTO.getAmount());
        // The final paymentDTO is captured, so each option in the bottom sheet pays for exactly
        // the document that was displayed.
        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog(paymentDTO);
            }
        });

    }

    /**
     * One flag both shows and hides the spinner. The null check stops dialogs from stacking.
     * Setting the field back to null on hide lets the next request build a new dialog.
     */
    private void showProgressDialog(boolean shouldShow) {
        if (shouldShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                // If the user cancels with back, the field keeps the dismissed dialog until
                // showProgressDialog(false) runs. A show request made in between creates nothing.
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
     * Non-cancelable, so the server post in conformPayment runs only after the user taps Ok.
     */
    private void paymentConfirmDialog(PaymentDetails paymentDetails) {
        final PaymentDetails details = paymentDetails;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

        builder.setMessage("Your payment has been successful");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                conformPayment(details);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    private void setUpToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar refers to it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pay Premium");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Any non-OK result, including a cancelled eSewa payment, closes this screen rather than
     * returning to the options.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Result Code::", String.valueOf(resultCode));
        if (resultCode == -1) //RESULT_OK =-1, RESULT_CANCELED=0
        {
            // The confirmation is read from the extra key the eSewa SDK uses for its result.
            paymentMessage = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
            Log.e("Result in other:::", data.getStringExtra("com.esewa.android.sdk.paymentConfirmation"));
            // Passes the original request code on, so PaymentManager can match it to
            // REQUEST_PAYMENT_ESEWA. It then reports to its listener.
            paymentManager.submit(requestCode, data);
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the PayNow record from the PaymentDetails produced by PaymentManager and posts it
     * with the PAYMENT_PREMIUM parser. On success a PaymentSuccessDialogFragment is shown; on
     * failure the server's message appears as a toast.
     */
    private void conformPayment(PaymentDetails details) {
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api/Payment/PayNow");
        JSONObject postData = new JSONObject();
        try {
            // JSON keys are case-sensitive. This request sends "UserID", while the debit-note
            // lookup sends "UserId".
            postData.put("UserID", PrefUtil.getUserId(this));
            postData.put("Token", PrefUtil.getUserToken(this));
            postData.put("productId", details.getProductId());
            postData.put("productName", details.getProductName());
            postData.put("referenceId", details.getReferenceId());
            postData.put("totalAmount", details.getAmount());
            // Only this path sends a date. The IME Pay post sends a paymentMethod instead.
            postData.put("date", details.getDate());
            serverConnectorDTO.setDataJsonString(postData.toString());

            ParserFamily paymentParser = ParserFactory.create(this, ParserFactory.ParserType.PAYMENT_PREMIUM);
            paymentParser.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int taskId) {

                }

                @Override
                public void onTaskCancelled(int taskId) {

                }

                @Override
                public void onAPiResponseObtained(int taskId, Object result) {

                    AppLog.showLog(TAG, "response success from payment::" + result);
                    // The fragment is shown with the tag "payment" through this activity's
                    // fragment manager. The activity must still be in a state that allows fragment
                    // transactions.
                    PaymentSuccessDialogFragment pa = PaymentSuccessDialogFragment.getInstance();
                    pa.show(getSupportFragmentManager(), "payment");
                }

                @Override
                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                    // Failure is logged and shown to the user as a toast.
                    AppLog.showLog(TAG, "Error::" + errorMessage);
                    Toast.makeText(PayOthersActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
            ServerTask paymentTask = new ServerTask(paymentParser, serverConnectorDTO);
            paymentTask.execute(ServerTask.RequestMethod.POST);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a PaymentManager with a caller-chosen flag and starts eSewa. It does not attach
     * paymentListener, unlike the bottom-sheet option.
     */
    private void payThroughEsewa(PaymentDTO paymentDTO, boolean flag) {
        // REQUEST_PAYMENT_ESEWA is the request code that comes back in onActivityResult
        paymentManager = new PaymentManager(PayOthersActivity.this, ChooserType.REQUEST_PAYMENT_ESEWA, paymentDTO, flag);
        try {
            paymentManager.payThoroughEsewa();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it takes the context explicitly. The new dialog is stored in the static field
     * that onDestroy checks.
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
        //...button's event
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refers to the static field rather than a local, so it dismisses whichever dialog
                // was assigned last.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismiss the success dialog if it is still showing
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Every option dismisses the sheet; the Khalti option also finishes this activity right after
     * starting its payment flow.
     */
    public void showBottomSheetDialog(final PaymentDTO paymentDTO) {
        // Inflated with no parent because the BottomSheetDialog becomes its container in
        // setContentView.
        View view = LayoutInflater.from(this).inflate(R.layout.payment_option_layout, null);
        // This local hides the static dialog field inside this method and its listeners.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // Views are found through the dialog, which can only see them after setContentView.
        ImageView imageViewEsewa = (ImageView) dialog.findViewById(R.id.ImageEsewa);
        ImageView imageViewKhalti = (ImageView) dialog.findViewById(R.id.imageKhalti);
        ImageView imageViewIme = (ImageView) dialog.findViewById(R.id.imageImePay);

        imageViewEsewa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REQUEST_PAYMENT_ESEWA is the request code that comes back in onActivityResult
                paymentManager = new PaymentManager(PayOthersActivity.this, ChooserType.REQUEST_PAYMENT_ESEWA, paymentDTO, true);
                paymentManager.setListener(paymentListener);
                try {
                    paymentManager.payThoroughEsewa();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The sheet is closed even if payThoroughEsewa threw, leaving the user back on the
                // summary card.
                dialog.dismiss();
            }
        });

        imageViewKhalti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent khaltiIntent = new Intent(PayOthersActivity.this, PayThroughKhaltiActivity.class);
                // Uses the same "document_number" key as EXTRA_DOCUMENT_NUMBER. The amount goes
                // across as the DTO's string.
                khaltiIntent.putExtra("document_number", paymentDTO.getDoccumentNo());
                khaltiIntent.putExtra("amount", paymentDTO.getAmount());
                startActivity(khaltiIntent);
                dialog.dismiss();
                // Finishing here takes this screen off the back stack. When the Khalti screen
                // closes, the user goes back past this summary.
                finish();
            }
        });

        imageViewIme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The document number serves as IME Pay's reference value, so the payment is tied
                // to the policy shown.
                payThroughIme( paymentDTO.getDoccumentNo(), paymentDTO.getAmount());
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Starts an IME Pay transaction in the LIVE environment with fixed merchant settings and the
     * transaction-recording URL. Its success callback posts a PayNow record marked "imepay" and
     * shows the same success fragment as the eSewa path.
     */
    private void payThroughIme( String productId, String payableAmount) {

        String merchantCode = "YOUR_MERCHANT_CODE";
        String merchantName = "Acme Account";
        String module = "YOUR_MODULE";
        String username = "YOUR_IME_USERNAME";
        String password = "YOUR_IME_PASSWORD";
        String merchant_transaction_recording_url = "https://online.portal.example/webservice/api/Payment/CheckRequest";

        // productId here is the document number passed from the bottom sheet, not a product code.
        String reference_value =  productId;
        String amount = payableAmount;


        // No failure handling is written in this method. Only onSuccess leads to the server post.
        IMEPayment imePayment = new IMEPayment(this, ENVIRONMENT.LIVE);
        imePayment.performPayment(merchantCode,
                merchantName,
                merchant_transaction_recording_url,
                amount,
                reference_value, module, username, password, new IMEPaymentCallback() {
                    @Override
                    public void onSuccess(int responseCode,
                                          String responseDescription,
                                          String transactionId, String msisdn, String amount, String refId) {

                        AppLog.showLog("Payment Adapter::::", "responseDescription:::::" + responseDescription);
                        // From here on the callback repeats the conformPayment request, but its
                        // fields come from the SDK's reply rather than a PaymentDetails.
                        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
                        serverConnectorDTO.setUrlToConnect("https://online.portal.example/webservice/api/Payment/PayNow");
                        JSONObject postData = new JSONObject();
                        try {
                            postData.put("UserID", PrefUtil.getUserId(PayOthersActivity.this));
                            postData.put("Token", PrefUtil.getUserToken(PayOthersActivity.this));
                            // refId is the reference echoed back by the SDK, which is the document
                            // number sent as reference_value.
                            postData.put("productId", refId);
                            postData.put("productName", "Acme Assurance");
                            postData.put("referenceId", transactionId);
                            // The callback's amount parameter hides the outer local of the same
                            // name. The value posted is the amount IME Pay reports, for example
                            // "1500" if the SDK returns that, not the amount passed in.
                            postData.put("totalAmount", amount);
                            // Marks the record as an IME Pay payment. conformPayment sends no
                            // paymentMethod field.
                            postData.put("paymentMethod", "imepay");
                            serverConnectorDTO.setDataJsonString(postData.toString());

                            ParserFamily paymentParser = ParserFactory.create(PayOthersActivity.this, ParserFactory.ParserType.PAYMENT_PREMIUM);
                            paymentParser.setParserCallBack(new HttpTaskListener() {
                                @Override
                                public void onTaskStarted(int taskId) {

                                }

                                @Override
                                public void onTaskCancelled(int taskId) {

                                }

                                @Override
                                public void onAPiResponseObtained(int taskId, Object result) {

                                    AppLog.showLog(TAG, "response success from payment::" + result);
                                    AppLog.showLog(TAG, "response success from payment::" + result);
                                    PaymentSuccessDialogFragment pa = PaymentSuccessDialogFragment.getInstance();
                                    // Uses the same "payment" tag as conformPayment, so both paths
                                    // show the same success fragment.
                                    pa.show(getSupportFragmentManager(), "payment");
                                }

                                @Override
                                public void onApiResponseFailed(int taskId, FailureReason reason, String errorMessage, String errorCode) {
                                    AppLog.showLog(TAG, "Error::" + errorMessage);
                                    // As in conformPayment, a failure on this path is also shown
                                    // to the user as a toast.
                                    Toast.makeText(PayOthersActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The post runs as a separate ServerTask from the SDK callback. Its
                            // result comes back through the parser listener above, not through
                            // onActivityResult.
                            ServerTask paymentTask = new ServerTask(paymentParser, serverConnectorDTO);
                            paymentTask.execute(ServerTask.RequestMethod.POST);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }
}
