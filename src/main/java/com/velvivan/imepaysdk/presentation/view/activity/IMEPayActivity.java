/*
 * Drives the payment screens as a chain of fragment swaps. Each step's listener callback stores
 * what that step learned in the shared ArgsModel and replaces the container's fragment with the
 * next step, and every fragment reads the same ArgsModel through getArguments. The learned values
 * (token, mobile number, OTP code, PIN) are saved and restored across recreation, while the
 * listener is read again from the intent each time. At the last step, success goes to the proxy's
 * onSuccess; then the activity finishes whether or not the payment went through. A failed OTP
 * request only shows a toast and leaves the confirmation screen in place.
 */
package com.velvivan.imepaysdk.presentation.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvivan.imepaysdk.IMEPaymentCallbackProxy;
import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.IMEPayActivityContract;
import com.velvivan.imepaysdk.presentation.view.fragment.ConfirmationFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.MsisdnPromptFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.OtpValidationFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.SplashFragment;

/**
 * Started by IMEPayment.performPayment. Hosts the payment steps in order: splash (token and merchant
 * check), mobile number, confirmation with the wallet PIN (requests the OTP), OTP (pays and
 * confirms). A completed payment goes to the "Listener" extra's onSuccess; any failure is shown and
 * ends the activity.
 */
public class IMEPayActivity extends AppCompatActivity implements IMEPayActivityContract,
        SplashFragment.SplashFragmentListener, MsisdnPromptFragment.MsisdnPromptListener,
        ConfirmationFragment.OTPRequestListener, OtpValidationFragment.PaymentTransactionListener {

    /**
     * Built from the intent in onCreate. Its four learned fields change as the steps complete, and
     * they are the only part written to the saved state.
     */
    private ArgsModel args;

    /**
     * Read again from the intent on every creation; it is never put in the saved state.
     */
    private IMEPaymentCallbackProxy listener;

    private View progressView;

    private TextView txtProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which re-attaches saved fragments that ask for the arguments.
        args = new ArgsModel(getIntent());
        // After recreation the intent holds only the starting values, so the learned ones come
        // back from the bundle. A missing key gives an empty string, the same as ArgsModel's
        // defaults.
        if (savedInstanceState != null) {
            args.token = savedInstanceState.getString("imePay_token", "");
            args.msisdn = savedInstanceState.getString("imePay_msisdn", "");
            args.otpCode = savedInstanceState.getString("imePay_otpCode", "");
            args.value = savedInstanceState.getString("imePay_value", "");
        }
        listener = (IMEPaymentCallbackProxy) getIntent().getSerializableExtra("Listener");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ime_pay);
        progressView = findViewById(R.id.imePay_progressView);
        txtProgress = (TextView) findViewById(R.id.imePay_txtProgress);
        // Only a first creation adds the splash step. On recreation the fragment manager restores
        // whichever step was showing.
        if (savedInstanceState == null) {
            show(new SplashFragment());
        }
    }

    /**
     * Writes only the four learned values; the starting values come back with the intent when the
     * activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imePay_token", args.token);
        outState.putString("imePay_msisdn", args.msisdn);
        outState.putString("imePay_otpCode", args.otpCode);
        outState.putString("imePay_value", args.value);
    }

    /**
     * Replace, not add, so the container holds one step at a time. commitAllowingStateLoss avoids
     * the exception a plain commit throws after onSaveInstanceState, but a swap made then may be
     * lost on recreation.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.imePay_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public ArgsModel getArguments() {
        return args;
    }

    /**
     * On success, message carries the token rather than text to show; on failure it is the text
     * shown in a toast before the activity closes.
     */
    @Override
    public void onSplashProcessCompletion(boolean success, String message) {
        if (success) {
            args.token = message;
            show(new MsisdnPromptFragment());
        } else {
            showToast(message);
            finish();
        }
    }

    /**
     * Stores the number the prompt step collected, then moves to the confirmation step.
     */
    @Override
    public void setMsisdn(String value) {
        args.msisdn = value;
        show(new ConfirmationFragment());
    }

    /**
     * value is the OTP code the server sent; pin is the wallet PIN, kept as the arguments' value.
     */
    @Override
    public void onOTPRequestCompletion(boolean success, String message, String value, String pin) {
        if (success) {
            args.otpCode = value;
            args.value = pin;
            show(new OtpValidationFragment());
        } else {
            // There is no swap and no finish here, so the confirmation step stays showing.
            showToast(message);
        }
    }

    /**
     * value is the transaction id.
     */
    @Override
    public void onPaymentProcessCompletion(boolean success, int statusCode, String message, String value) {
        if (success) {
            // msisdn, amount and refId come from ArgsModel: the number entered at the prompt step,
            // plus the merchant's own amount and reference.
            listener.onSuccess(statusCode, message, value, args.getMsisdn(), args.getAmount(), args.getRefId());
        } else {
            showToast(message);
        }
        // Runs on both paths, so the SDK screen closes as soon as a payment result arrives.
        finish();
    }

    @Override
    public void showExitDialog() {
        // The No button has a null listener, which only dismisses the dialog and keeps the current
        // step.
        new AlertDialog.Builder(this)
                .setTitle(R.string.ime_exit_title)
                .setMessage(R.string.ime_exit_message)
                .setPositiveButton(R.string.ime_exit_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.ime_exit_no, null)
                .show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressBar(boolean show, String message) {
        // The text is set even when hiding, and GONE also removes the overlay from the layout.
        txtProgress.setText(message);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The payment's values: those IMEPayment.performPayment passed, then the token, mobile number,
     * OTP code and wallet PIN (value) as the steps learn them.
     */
    public static class ArgsModel {

        /**
         * Each field is set once from the intent; any extra the intent lacks is null.
         */
        private final String merchantCode, merchantName, merchantUrl, amount, refId, module, user, password;

        /**
         * These start empty rather than null and are filled only by the activity's step callbacks
         * or a restore.
         */
        private String token = "", msisdn = "", otpCode = "", value = "";

        /**
         * Package-private, so only code in this package, such as the activity, can build one.
         */
        ArgsModel(Intent intent) {
            merchantCode = intent.getStringExtra("merchantCode");
            merchantName = intent.getStringExtra("merchantName");
            merchantUrl = intent.getStringExtra("merchantUrl");
            amount = intent.getStringExtra("amount");
            refId = intent.getStringExtra("refId");
            module = intent.getStringExtra("module");
            user = intent.getStringExtra("user");
            password = intent.getStringExtra("password");
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantUrl() {
            return merchantUrl;
        }

        public String getAmount() {
            return amount;
        }

        public String getRefId() {
            return refId;
        }

        public String getModule() {
            return module;
        }

        public String getUser() {
            return user;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getOtpCode() {
            return otpCode;
        }

        public String getValue() {
            return value;
        }
    }
}
