/*
 * Shows the amount, merchant name and mobile number from the host's arguments and collects a
 * four-digit wallet pin. On attach the host is cast to the payment listener to read those
 * arguments, which onViewCreated then puts on screen. Submit copies the stored credentials and
 * hands them with the pin to the presenter, which answers through onOTPRecieved. The fragment
 * passes that answer and the entered pin to the host as an OTP request listener. Cancel asks the
 * host to show its exit dialog, and the pin watcher is attached only between onStart and onStop.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;
import com.velvivan.imepaysdk.presentation.abs.ConfirmationFragmentContract;
import com.velvivan.imepaysdk.presentation.abs.IMEPayActivityContract;
import com.velvivan.imepaysdk.presentation.presenter.ConfirmationFragmentPresenterImpl;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

public final class ConfirmationFragment extends BaseFragment implements ConfirmationFragmentContract.ConfirmationFragmentViewContract, View.OnClickListener {

    private PinTextWatcher pinTextWatcher;

    TextView txtAmount, txtMobile, txtMerchantName;

    EditText edTxtWalletPin;

    Button btnSubmit, btnCancel;

    Context context;

    ConfirmationFragmentContract confirmationFragmentContract;

    OtpValidationFragment.PaymentTransactionListener caller;

    IMEPayActivity.ArgsModel params;

    /**
     * Filled on each submit click; pin keeps the last submitted value so onOTPRecieved can forward
     * it with the presenter's reply.
     */
    private String uname, password, msisdn, pin, module, merchantCode;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation, container, false);
        txtAmount           =   (TextView)  view.findViewById(R.id.fragmentConfirmation_txtAmount);
        txtMerchantName     =   (TextView)  view.findViewById(R.id.fragmentConfirmation_txtMerchantName);
        txtMobile           =   (TextView)  view.findViewById(R.id.fragmentConfirmation_txtMobile);
        edTxtWalletPin      =   (EditText)  view.findViewById(R.id.fragmentConfirmation_edTxtWalletPin);
        btnSubmit           =   (Button)    view.findViewById(R.id.fragmentConfirmation_btnSubmit);
        btnCancel           =   (Button)    view.findViewById(R.id.fragmentConfirmation_btnCancel);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The presenter is given this fragment as its view, so its callbacks arrive on the methods
        // of this class.
        confirmationFragmentContract = new ConfirmationFragmentPresenterImpl(this);
        pinTextWatcher = new ConfirmationFragment.PinTextWatcher();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on params having been set in onAttach, which runs before the view is created.
        txtAmount.setText(params.getAmount());
        txtMerchantName.setText(params.getMerchantName());
        txtMobile.setText(params.getMsisdn());
        edTxtWalletPin.requestFocus();
    }

    @Override
    public void onAttach(Context _context) {
        super.onAttach(context);
        this.context = _context;
        getDataFromActivity(_context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        getDataFromActivity(activity);
    }

    /**
     * getArguments and showExitDialog come from BaseFragmentListener, which the payment listener
     * extends; the host must implement that listener for the cast to succeed.
     */
    private void getDataFromActivity(Context context) {
        try {
            caller = (OtpValidationFragment.PaymentTransactionListener) context;
            this.params = caller.getArguments();
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement PaymentTransactionListener listener");
        }
        params = caller.getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        edTxtWalletPin.addTextChangedListener(pinTextWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        edTxtWalletPin.removeTextChangedListener(pinTextWatcher);
    }

    @Override
    public void showMessage(String message) {
        ((IMEPayActivityContract)getActivity()).showToast(message);
    }

    @Override
    public void showLoadingDialog(boolean action, String message) {
        ((IMEPayActivityContract)getActivity()).showProgressBar(action, message);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.fragmentConfirmation_btnSubmit) {
            // Fields are reset to empty strings first so values from an earlier click never carry
            // into this one when params is null.
            uname = "";
            password = "";
            msisdn = "";
            pin = "";
            module = "";
            merchantCode = "";


            if (params != null) {
                uname = params.getUser();
                password = params.getPassword();
                msisdn = params.getMsisdn();
                module = params.getModule();
                merchantCode = params.getMerchantCode();
            }

            pin = edTxtWalletPin.getText().toString();

            // Only the character count is checked, e.g. "12" shows the message while "1234" goes
            // on to the presenter.
            if (pin.length() != 4) {
                showMessage("Pin must be of four digit length.");
            } else {
                hideKeyboard();
                confirmationFragmentContract.proceedToRequestOTP(msisdn, pin, merchantCode, module, uname, password);
            }
        } else if (view.getId() == R.id.fragmentConfirmation_btnCancel) {
            caller.showExitDialog();
        }
    }

    /**
     * Implemented by the host to receive the OTP request result; value carries the code from the
     * presenter and pin the digits entered here.
     */
    public interface OTPRequestListener extends BaseFragmentListener{
        void onOTPRequestCompletion(boolean success, String message, String value, String pin);
    }

    @Override
    public void showPaymentLoadingDialog(boolean action, String message) {
        ((IMEPayActivityContract) getActivity()).showProgressBar(action, message);
    }

    @Override
    public void onOTPRecieved(String OtpCode, String responseMessage, int STATUS) {
        // Only status 1 counts as success; any other value, e.g. 0 or -1, is reported as a failure
        // with the same message and code.
        if(STATUS == 1) {
            ((OTPRequestListener) getActivity()).onOTPRequestCompletion(true, responseMessage, OtpCode, pin);
        } else {
            ((OTPRequestListener) getActivity()).onOTPRequestCompletion(false, responseMessage, OtpCode, pin);
        }
    }


    /**
     * Hides the keyboard whenever the text becomes exactly four characters, e.g. after typing the
     * fourth digit or deleting back from five to four; other lengths leave it alone.
     */
    private class PinTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(editable.toString().length() == 4){
                ConfirmationFragment.this.hideKeyboard();
            }
        }
    }
}
