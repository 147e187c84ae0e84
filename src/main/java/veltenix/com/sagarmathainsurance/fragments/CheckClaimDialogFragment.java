/*
 * Asks the user for a claim document number. When OK is pressed with valid input, the dialog
 * closes itself and starts CheckClaimActivity, passing the number in the "document_number" extra.
 * The layout is inflated in onCreateView with the title bar removed, views are bound in
 * onViewCreated, and onStart widens the window. areAllInputsValid stores the entered text in
 * documentNo, which onClick then reads, so validation must run before the intent is built.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.CheckClaimActivity;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class CheckClaimDialogFragment extends DialogFragment implements View.OnClickListener {
    private final String TAG = CheckClaimDialogFragment.class.getSimpleName();
    private Button buttonSubmit,buttonCancel;
    EditText editTextDocNo;
    TextView textViewTittle;
    /**
     * Overwritten by areAllInputsValid on each OK press, whether or not the text passes.
     */
    private String documentNo;

    /**
     * Returns a new instance on every call.
     */
    public static CheckClaimDialogFragment getInstance() {
        return new CheckClaimDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog()!=null){
            // onStart runs after the dialog window exists, so this width overrides the default
            // wrapped width. The dialog spans the screen width, and its height follows the
            // content.
            getDialog().getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the window's content is set, so this call comes
        // before inflating the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_enter_claim, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViewElements(view);
    }

    private void initializeViewElements(View view) {
        AppLog.showLog(TAG,"Initialize View");
        buttonSubmit=(Button)view.findViewById(R.id.button_ok);
        editTextDocNo=(EditText)view.findViewById(R.id.editTextDocumentNumber);
        textViewTittle = (TextView) view.findViewById(R.id.titleCheckDoc);
        textViewTittle.setText(getActivity().getResources().getString(R.string.enter_claim_text));

        // Only the OK button gets this listener, so onClick handles only button_ok.
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_ok:
                if (areAllInputsValid()) {
                    dismiss();

                    Intent payOtherIntent=new Intent(getActivity(), CheckClaimActivity.class);
                    payOtherIntent.putExtra("document_number",documentNo);
                    startActivity(payOtherIntent);
                }
                break;
        }
    }

    /**
     * Returns true only when the text is non-empty and at most 16 characters long. For example, ""
     * sets the empty error, 17 characters set the length error, and 16 characters pass. The text
     * is not trimmed, so a run of spaces counts as valid.
     */
    private boolean areAllInputsValid(){
        boolean isValid=false;
        documentNo=editTextDocNo.getText().toString();
        if(TextUtils.isEmpty(documentNo)){
            editTextDocNo.setError(getString(R.string.error_empty));
        }
        else {
            if(documentNo.length()>16){
                editTextDocNo.setError(getString(R.string.error_length));
            }

            else {
                isValid = true;
            }
        }

        return isValid;
    }
}
