/*
 * Shows the document number and amount passed in as extras and takes payment for that amount
 * through the Khalti checkout SDK. payThroughKhalti turns the rupee amount into paisa and builds
 * the shared Config, which both the button and KhaltiCheckOut use. A successful checkout's token
 * and amount are posted to Khalti's verify endpoint. Only an obtained verification response leads
 * to processPayment, which rebuilds the checkout data as PaymentDetails in rupees. conformPayment
 * then posts that record, with the stored user id and token, to the app's payment service, and
 * shows a success dialog and closes the screen when it answers.
 */
package veltenix.com.sagarmathainsurance.payment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import khalti.checkOut.api.Config;
import khalti.checkOut.api.OnCheckOutListener;
import khalti.checkOut.helper.KhaltiCheckOut;
import khalti.widget.KhaltiButton;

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
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class PayThroughKhaltiActivity extends AppCompatActivity {
    /**
     * Rupee amount as text from the intent extra. payThroughKhalti parses it, so it must hold a
     * number before that call.
     */
    String amount;
    String documentNumber;
    KhaltiButton khaltiButton;
    /**
     * Built once by payThroughKhalti and shared by the button and the KhaltiCheckOut created in
     * onCreate.
     */
    Config khaltiConfig;
    PaymentProcessListener listener;
    TextView textViewDocNo;
    TextView textViewAmount;
    /**
     * Both extras are read with getString, so callers must put them as strings, not numbers.
     */
    public static final String EXTRA_DOCUMENT_NUMBER = "document_number";
    public static final String EXTRA_TOTAL_AMOUNT = "amount";
    private String TAG = PayThroughKhaltiActivity.class.getSimpleName();
    private String KHALTI_LIVE_KEY = "live_public_key_PLACEHOLDER";
    /**
     * Record built by processPayment. It is set to null when the checkout data has no token or
     * fails to parse.
     */
    PaymentDetails payment;
    /**
     * Only logs the outcome it is given; processPayment notifies the listener field, not this
     * object.
     */
    PaymentProcessListener paymentListener = new PaymentProcessListener() {
        @Override
        public void onProcessedSuccess(PaymentDetails paymentDetails) {
            Log.d(TAG, "response from Khalti:" + paymentDetails.toString());
        }

        @Override
        public void onProcessedError() {
            Log.d(TAG, "Error  from Esewa::");
        }
    };

    /**
     * Order matters here. payThroughKhalti must run after amount and documentNumber are read,
     * because it builds the config from them. It must also run before setCheckOutConfig and the
     * KhaltiCheckOut constructor, which would otherwise receive a null config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_through_khalti);
        textViewDocNo = (TextView) findViewById(R.id.documentNumber);
        textViewAmount = (TextView) findViewById(R.id.totalAmount);
        khaltiButton = (KhaltiButton) findViewById(R.id.khalti_button);
        setUpToolbar();
        // The amount extra is required: payThroughKhalti passes it to Double.parseDouble, which
        // throws when it is null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentNumber = bundle.getString(EXTRA_DOCUMENT_NUMBER);
            amount = bundle.getString(EXTRA_TOTAL_AMOUNT);
            textViewDocNo.setText(documentNumber);
            textViewAmount.setText(amount);
        }
        payThroughKhalti();

        khaltiButton.setCheckOutConfig(khaltiConfig);
        // Final so the click listener can reuse this one checkout and call show on each tap.
        final KhaltiCheckOut khaltiCheckOut = new KhaltiCheckOut(this, khaltiConfig);
        khaltiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                khaltiCheckOut.show();
            }
        });
    }

    /**
     * Converts the rupee amount to paisa and builds the checkout config. Its callbacks drive the
     * rest of the flow, verification first.
     */
    public void payThroughKhalti() {
        // Khalti expects the amount in paisa
        double amountIndouble = Double.parseDouble(amount) * 100;
        AppLog.showLog(TAG, "Total amount pay in double ::::" + amountIndouble);
        // Rounding instead of casting absorbs floating-point error. For example, 0.29 * 100 gives
        // 28.999999999999996, which rounds to 29, while a cast would give 28.
        long totalAmount = Math.round(amountIndouble);
        AppLog.showLog(TAG, "Total amount pay in Paisa::::" + totalAmount);
        // documentNumber goes in as the product id, next to a fixed product name, a product URL
        // and the amount in paisa.
        khaltiConfig = new Config(KHALTI_LIVE_KEY, documentNumber, "Acme Cover",
                "https://www.acme-cover.example",
                totalAmount,
                new OnCheckOutListener() {
                    // The checkout reports success, but the payment is recorded only after
                    // sendDatatoServer has a verification response.
                    @Override
                    public void onSuccess(final HashMap<String, Object> data) {
                        AppLog.showLog("Payment confirmed:::::::", data.toString());
                        sendDatatoServer(data);
                    }

                    // Errors are only logged, so the user stays on this screen and can tap the
                    // button again.
                    @Override
                    public void onError(String action, String message) {
                        AppLog.showLog("Action ::::" + action, "Message:" + message);
                    }
                });

    }


    /**
     * Posts the checkout token and amount with the KHALTI_POST method. processPayment is called
     * only from the success callback, so a checkout whose verification request fails is never sent
     * on to the payment service.
     */
    private void sendDatatoServer(final HashMap<String, Object> data) {
        JSONObject respObj = null;
        respObj = new JSONObject(data);
        try {
            // getString throws JSONException when token or amount is absent; the outer catch then
            // skips the whole request.
            String token = respObj.getString("token");
            // This amount is in paisa as the checkout returns it; processPayment divides the same
            // value by 100.
            String amount = respObj.getString("amount");
            JSONObject postData = new JSONObject();
            try {
                postData.put("token", token);
                postData.put("amount", amount);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            ParserFamily parserFamily = ParserFactory.create(this, ParserFactory.ParserType.KHALT_RESPONSE);
            parserFamily.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int forTaskId) {

                }

                @Override
                public void onAPiResponseObtained(int responseForTaskId, Object responseObject) {
                    // processPayment gets the original checkout map, not this verification reply.
                    AppLog.showLog(TAG, "verification response from khalti server::" + responseObject.toString());
                    processPayment(data);
                }

                @Override
                public void onApiResponseFailed(int responseForTaskId, FailureReason failureReason, String errorMessageToDisplay, String logMessage) {
                    AppLog.showLog(TAG, "server error::" + failureReason.toString());
                    // Anchored to the button because a Snackbar needs a view from the current
                    // layout.
                    Snackbar.make(khaltiButton, errorMessageToDisplay, Snackbar.LENGTH_SHORT).show();

                }

                @Override
                public void onTaskCancelled(int forTaskId) {

                }
            });

            ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
            serverConnectorDTO.setUrlToConnect("https://khalti.com/api/v2/payment/verify/");
            serverConnectorDTO.setDataJsonString(postData.toString());
            ServerTask loginTask = new ServerTask(parserFamily, serverConnectorDTO);
            loginTask.execute(ServerTask.RequestMethod.KHALTI_POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the checkout map to PaymentDetails and hands it to conformPayment. For example, an
     * amount of "12345" paisa becomes 123.45 and is stored as "123.45", while "10000" is stored as
     * "100.0".
     */
    private void processPayment(HashMap<String, Object> data) {
        AppLog.showLog(TAG, "Khaltiresponse:::::::" + data);
        payment = new PaymentDetails();
        JSONObject respObj = null;
        try {
            respObj = new JSONObject(data);
            if (respObj.has("amount")) {
                String amount = respObj.getString("amount");
                double amountInRupees = Double.parseDouble(amount) / 100;
                String actualAmount = Double.toString(amountInRupees);
                payment.setAmount(actualAmount);
            }
            if (respObj.has("product_identity")) {
                payment.setProductId(respObj.getString("product_identity"));
            }
            if (respObj.has("product_name")) {
                payment.setProductName(respObj.getString("product_name"));
            }

            // A token is required because it becomes the reference id. Without one, payment is
            // cleared and the method returns before the payment service or any listener is called.
            if (!respObj.has("token")) {
                payment = null;
                return;
            }
            payment.setReferenceId(respObj.getString("token"));
        } catch (JSONException e) {
            e.printStackTrace();
            payment = null;
        }
        // The service call is asynchronous, so the listener below is notified before the service
        // answers.
        conformPayment(payment);
        if (listener != null) {
            if (payment != null) {
                listener.onProcessedSuccess(payment);
            } else {
                listener.onProcessedError();
            }
        }
    }

    /**
     * Adds the stored user id and session token from PrefUtil to the payment record, tags it with
     * paymentMethod khalti and sends it with POST. On success it shows the dialog and finishes the
     * activity. On failure it shows a Toast and leaves the screen open.
     */
    private void conformPayment(final PaymentDetails paymentDetails) {
        ServerConnectorDTO serverConnectorDTO = new ServerConnectorDTO();
        serverConnectorDTO.setUrlToConnect("https://online.acme-cover.example/webservice/api/Payment/PayNow");
        JSONObject postData = new JSONObject();
        try {
            postData.put("UserID", PrefUtil.getUserId(PayThroughKhaltiActivity.this));
            postData.put("Token", PrefUtil.getUserToken(PayThroughKhaltiActivity.this));
            postData.put("productId", paymentDetails.getProductId());
            postData.put("productName", paymentDetails.getProductName());
            postData.put("referenceId", paymentDetails.getReferenceId());
            // A rupee string from processPayment, not paisa.
            postData.put("totalAmount", paymentDetails.getAmount());
            postData.put("paymentMethod", "khalti");

            serverConnectorDTO.setDataJsonString(postData.toString());
            ParserFamily paymentParser = ParserFactory
                    .create(PayThroughKhaltiActivity.this, ParserFactory.ParserType.PAYMENT_PREMIUM);
            paymentParser.setParserCallBack(new HttpTaskListener() {
                @Override
                public void onTaskStarted(int forTaskId) {
                }

                @Override
                public void onAPiResponseObtained(int responseForTaskId, Object responseObject) {
                    AppLog.showLog(TAG, "response success from payment::" + responseObject);
                    PaymentSuccessDialogFragment pa = PaymentSuccessDialogFragment.getInstance();
                    pa.show(getSupportFragmentManager(), "payment");
                    finish();

                }

                @Override
                public void onApiResponseFailed(int responseForTaskId,
                                                FailureReason failureReason, String errorMessageToDisplay,
                                                String logMessage) {
                    AppLog.showLog(TAG, "Error::" + errorMessageToDisplay);
                    Toast.makeText(PayThroughKhaltiActivity.this, errorMessageToDisplay, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onTaskCancelled(int forTaskId) {

                }
            });
            ServerTask paymentTask = new ServerTask(paymentParser, serverConnectorDTO);
            paymentTask.execute(ServerTask.RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the layout toolbar as the action bar and makes its up arrow act like the back
     * button.
     */
    private void setUpToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
