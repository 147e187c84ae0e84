/*
 * Starts an eSewa payment for a PaymentDTO and turns the eSewa result Intent into PaymentDetails
 * for a PaymentProcessListener. The caller creates it with an Activity and a request code, then
 * calls payThoroughEsewa to launch the eSewa activity for a result. It later passes the result
 * from onActivityResult to submit, which checks the request code before parsing. The eSewa
 * configuration is built in an instance initializer, and only when payMyPolicy is true is the
 * gateway started.
 */
package veltenix.com.sagarmathainsurance.payment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;

import khalti.checkOut.api.Config;

import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.model.PaymentDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class PaymentManager {
    private Context context;
    private Activity activity;
    /**
     * Request code used both to start eSewa and to check the result in submit.
     */
    private int type;
    private static final String TAG = PaymentManager.class.getSimpleName();

    ESewaConfiguration eSewaConfiguration;
    PaymentDetails payment;
    PaymentProcessListener listener;
    private PaymentDTO paymentDTO;
    boolean payMyPolicy;

    Config khaltiConfig;
    private static final String PRODUCTION_SECRET_KEY = "BhwIWRISDAQLCBIRHwAaBRYMFxILFAQ=";
    private static final String PRODUCTION_CLIENT_ID = "NhICFhMeChERBFMsGRIGGQQXBhZFTRISDAQLCBIRHwAsAgsK";

    {
        // An instance initializer runs before the constructor body, so every instance has its
        // configuration ready before payThoroughEsewa.
        eSewaConfiguration = new ESewaConfiguration()
                .clientId(PRODUCTION_CLIENT_ID)
                .secretKey(PRODUCTION_SECRET_KEY)
                .environment("live");
    }

    public PaymentManager(Activity act, int type, PaymentDTO paymentDTO, boolean payMyPolicy) {

        this.activity = act;
        this.type = type;
        this.paymentDTO = paymentDTO;
        this.payMyPolicy = payMyPolicy;

    }


    public void setListener(PaymentProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the configuration and a payment for the DTO's amount and document number into the eSewa
     * intent. It starts that intent for a result with type as the request code, and rethrows
     * ActivityNotFoundException as a plain Exception.
     */
    public void payThoroughEsewa() throws Exception {
        try {
            Intent intent = null;
            try {

                intent = new Intent(activity, ESewaPaymentActivity.class);
                intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
                ESewaPayment eSewaPayment = null;
                // When payMyPolicy is false the method only logs and returns, so nothing starts
                // and no listener is called.
                if (payMyPolicy) {
                    eSewaPayment = new ESewaPayment(paymentDTO.getAmount(), "Acme Cover", paymentDTO.getDoccumentNo()
                            , "https://www.acme-cover.example/");
                } else {
                    AppLog.showLog("product id::" + paymentDTO.getDoccumentNo(), "total amount ::" + paymentDTO.getAmount());
                    // no order is made for this payment, so the gateway is not started
                    return;
                }

                intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (activity != null) {
                activity.startActivityForResult(intent, type);
            }
        } catch (ActivityNotFoundException e) {
            throw new Exception("Activity not found");
        }
    }

    /**
     * A requestCode that does not match throws IllegalArgumentException before any parsing. data
     * must not be null, because processPayment reads its extra directly.
     */
    public void submit(int requestCode, Intent data) {
        if (requestCode != type) {
            throw new IllegalArgumentException("onActivityResult requestCode is different from the type the chooser was initialized with.");
        }
        processPayment(data);
    }


    /**
     * totalAmount, productId and productName are optional, but transactionDetails with both date
     * and referenceId is required. A missing transactionDetails notifies onProcessedError and
     * returns. A missing date or referenceId throws JSONException, which clears payment and also
     * ends in onProcessedError.
     */
    private void processPayment(Intent data) {
        String response = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
        payment = new PaymentDetails();
        // The raw confirmation is stored before parsing, but the record is dropped whenever
        // parsing fails.
        payment.setResponse(response);
        JSONObject respObj = null;
        try {
            respObj = new JSONObject(response);
            if (respObj.has("totalAmount")) {
                payment.setAmount(respObj.getString("totalAmount"));
            }
            if (respObj.has("productId")) {
                payment.setProductId(respObj.getString("productId"));
            }
            if (respObj.has("productName")) {
                payment.setProductName(respObj.getString("productName"));
            }
            if (!respObj.has("transactionDetails")) {
                payment = null;
                if (listener != null) {
                    listener.onProcessedError();
                }
                return;
            }
            JSONObject transObj = respObj.getJSONObject("transactionDetails");
            payment.setDate(transObj.getString("date"));
            payment.setReferenceId(transObj.getString("referenceId"));
        } catch (JSONException e) {
            e.printStackTrace();
            payment = null;
        }
        if (listener != null) {
            if (payment != null) {
                listener.onProcessedSuccess(payment);
            } else {
                listener.onProcessedError();
            }
        }
    }


}
