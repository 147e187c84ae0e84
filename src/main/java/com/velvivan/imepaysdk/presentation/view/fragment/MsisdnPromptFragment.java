/*
 * Asks for a ten-character mobile number and passes it to the host, which must implement
 * MsisdnPromptListener. The keyboard is opened 200 ms after the view is created. The click
 * listener and text watcher are attached in onStart and removed in onStop, so neither fires while
 * the fragment is stopped.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;

public class MsisdnPromptFragment extends BaseFragment implements View.OnClickListener {

    private MobileNumberTextWatcher mobileNumberTextWatcher;
    EditText msisdnEdTxt;
    Button okButton;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msisdn_prompt, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msisdnEdTxt =   (EditText)  view.findViewById(R.id.fragmentMsisdnPrompt_edTxtMsisdn);
        okButton    =   (Button)    view.findViewById(R.id.fragmentMsisdnPrompt_btnSubmit);
        mobileNumberTextWatcher = new MobileNumberTextWatcher();
        msisdnEdTxt.requestFocus();

        // The keyboard request is posted with a 200 ms delay after the focus request instead of
        // being made at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MsisdnPromptFragment.this.showKeyboard(msisdnEdTxt);
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        okButton.setOnClickListener(this);
        msisdnEdTxt.addTextChangedListener(mobileNumberTextWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        okButton.setOnClickListener(null);
        msisdnEdTxt.removeTextChangedListener(mobileNumberTextWatcher);
    }

    @Override
    public void onClick(View v) {
        // Input that fails the check is ignored without any message to the user.
        if(validateMobile()){
            hideKeyboard();
            ((MsisdnPromptListener) getActivity()).setMsisdn(msisdnEdTxt.getText().toString());
        }
    }

    /**
     * Counts characters only: "9812345678" passes, while nine or eleven characters fail.
     */
    private boolean validateMobile(){
        return(msisdnEdTxt.getText().length() == 10);
    }

    public interface MsisdnPromptListener extends BaseFragmentListener{
        void setMsisdn(String value);
    }

    private class MobileNumberTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Fires on reaching exactly ten characters, the same length validateMobile accepts.
            if(editable.toString().length() == 10){
                MsisdnPromptFragment.this.hideKeyboard();
            }
        }
    }


}
