/*
 * Checks the one-time code the user types against the code held in the host's arguments and, on a
 * match, sends the stored payment details to the presenter for processing. The arguments are read
 * on attach by casting the host to PaymentTransactionListener. The presenter reports back through
 * onPaymentResultRecieved. Both that result and a mismatch are passed on to the host's
 * onPaymentProcessCompletion. The click listener and text watcher are active only between onStart
 * and onStop.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;
import com.velvivan.imepaysdk.presentation.abs.IMEPayActivityContract;
import com.velvivan.imepaysdk.presentation.abs.OTPValidationFragmentContract;
import com.velvivan.imepaysdk.presentation.presenter.OTPValidationFragmentPresenterImpl;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

public class OtpValidationFragment extends BaseFragment implements View.OnClickListener, OTPValidationFragmentContract.OTPValidationFragmentViewContract{
    EditText otpEditTxt;
    Button submitBtn;
    /**
     * Stays null if the host does not implement PaymentTransactionListener, in which case every
     * submit is treated as a wrong code.
     */
    private IMEPayActivity.ArgsModel params;
    private OTPValidationFragmentContract presenter;
    private OTPNumberTextWatcher otpNumberTextWatcher;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_validation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        otpEditTxt = (EditText) view.findViewById(R.id.fragmentOTP_edTxtOtp);
        submitBtn = (Button) view.findViewById(R.id.fragmentOTP_submitBtn);
        // Views must be bound before init, since it focuses the OTP field and hands it to the
        // delayed keyboard request.
        init();
    }

    private void init(){
        // The presenter receives this fragment as its view, so its results come back on the
        // callbacks below.
        presenter = new OTPValidationFragmentPresenterImpl(this);
        otpEditTxt.requestFocus();
        // The 200 ms delay places the keyboard request after the focus request above rather than
        // at the same moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OtpValidationFragment.this.showKeyboard(otpEditTxt);
            }
        }, 200);
        otpNumberTextWatcher = new OTPNumberTextWatcher();
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs from onViewCreated, which precedes onStart, so the watcher added here already
        // exists.
        submitBtn.setOnClickListener(this);
        otpEditTxt.addTextChangedListener(otpNumberTextWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        submitBtn.setOnClickListener(null);
        otpEditTxt.removeTextChangedListener(otpNumberTextWatcher);
    }

    @Override
    public void onAttach(Context _context) {
        super.onAttach(_context);
        getDataFromActivity(_context);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        getDataFromActivity(activity);
    }

    /**
     * getArguments comes from BaseFragmentListener, which PaymentTransactionListener extends.
     */
    private void getDataFromActivity(Context context) {
        try {
            PaymentTransactionListener caller = (PaymentTransactionListener) context;
            this.params = caller.getArguments();

        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement PaymentTransactionListener listener");
        }
    }

    public interface PaymentTransactionListener extends BaseFragmentListener {
        void onPaymentProcessCompletion(boolean success, int statusCode, String message, String value);
    }

    @Override
    public void onClick(View v) {
        // equalsIgnoreCase returns false when the stored code is null, so a missing code also
        // takes the failure branch; typing "ab12" matches a stored "AB12".
        if (params!=null && otpEditTxt.getText().toString().equalsIgnoreCase(params.getOtpCode())) {
            String token, uname, password, merchantCode, amount, refId, msisdn, module, pin;

            token       =       params.getToken();
            uname        =      params.getUser();
            password    =       params.getPassword();
            merchantCode =      params.getMerchantCode();
            amount        =     params.getAmount();
            refId        =      params.getRefId();
            msisdn        =     params.getMsisdn();
            module        =     params.getModule();
            // The pin is read from the arguments' value field, not typed on this screen.
            pin           =     params.getValue();
            presenter.validatePaymentParams(uname, password, merchantCode, module, amount, refId, msisdn, pin, token);

        }
        else {
            // A mismatch is reported with status -1 and an empty value, the same shape as a -1
            // result from the presenter.
            hideKeyboard();
            ((PaymentTransactionListener) getActivity()).onPaymentProcessCompletion(false, -1, "Your OTP Pin is not correct", "");
        }
    }

    @Override
    public void showMessage(String message) {
        ((IMEPayActivityContract)getActivity()).showToast(message);
    }

    @Override
    public void onPaymentResultRecieved(String transactionId, String resposneMessage, int STATUS) {
        // The keyboard is hidden before any result is passed on, including for statuses that are
        // then ignored.
        this.hideKeyboard();
        switch (STATUS) {
            // 100 and 101 both go to the host as success with the transaction id, -1 goes as
            // failure with an empty value, and any other status never reaches the host.
            case 100:
                ((PaymentTransactionListener) getActivity()).onPaymentProcessCompletion(true, STATUS, resposneMessage, transactionId);
                break;
            case 101:
                ((PaymentTransactionListener) getActivity()).onPaymentProcessCompletion(true, STATUS,  resposneMessage, transactionId);
                break;

            case -1:
                ((PaymentTransactionListener) getActivity()).onPaymentProcessCompletion(false, STATUS, resposneMessage, "");
                break;

            default:
                break;
        }
    }

    @Override
    public void showLoadingDialog(boolean action, String message) {
        ((IMEPayActivityContract)getActivity()).showProgressBar(action, message);
    }

    private class OTPNumberTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reaching four characters only hides the keyboard; submission still waits for the
            // button.
            if(editable.toString().length() == 4){
                OtpValidationFragment.this.hideKeyboard();
            }
        }
    }
}
