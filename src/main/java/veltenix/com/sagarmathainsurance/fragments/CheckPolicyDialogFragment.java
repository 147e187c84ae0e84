/*
 * Asks the user for a policy document number and, when OK is pressed with valid input, closes
 * itself and opens CheckPolicyActivity with the number in the "document_number" extra.
 * onCreateView removes the title bar and inflates the layout, onViewCreated binds the views and
 * sets the title text, and onStart stretches the window to full width. areAllInputsValid writes
 * the entered text into documentNo before onClick puts it in the intent, so the check has to come
 * first.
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
import veltenix.com.sagarmathainsurance.activities.CheckPolicyActivity;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class CheckPolicyDialogFragment extends DialogFragment implements View.OnClickListener {
    private final String TAG = CheckPolicyDialogFragment.class.getSimpleName();
    private Button buttonSubmit,buttonCancel;
    EditText editTextDocNo;
    TextView textViewTittle;
    /**
     * Refreshed from the input field by areAllInputsValid on every OK press.
     */
    private String documentNo;

    /**
     * Creates a new instance on every call.
     */
    public static CheckPolicyDialogFragment getInstance() {
        return new CheckPolicyDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog()!=null){
            // Set in onStart because the dialog window exists by then. The dialog fills the screen
            // width, and its height wraps the content.
            getDialog().getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature only works before the window's content is set, which is why it comes
        // before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_enter_policy, container, false);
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
        textViewTittle.setText(getActivity().getResources().getString(R.string.enter_policy_text));
        // Only the OK button is wired to this listener; onClick handles no other id.
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_ok:
                if (areAllInputsValid()) {
                    dismiss();

                    Intent payOtherIntent=new Intent(getActivity(), CheckPolicyActivity.class);
                    payOtherIntent.putExtra("document_number",documentNo);
                    startActivity(payOtherIntent);
                }
                break;

        }
    }

    /**
     * Valid means non-empty and no more than 16 characters. For example, 16 characters pass, 17
     * get the length error, and empty input gets the empty error, shown on the field itself. Text
     * made only of spaces passes, since it is not trimmed.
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
