/*
 * Shows a full-width, untitled dialog that asks for a document number and, once the number is
 * accepted, opens PayOthersActivity with it. Clicks on both buttons arrive at onClick. The button
 * with id button_ok runs areAllInputsValid, which stores the text in documentNo before the dialog
 * is dismissed and the activity started. The other button only dismisses.
 */
package veltenix.com.sagarmathainsurance.fragments;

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

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.PayOthersActivity;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class PayByDocumentDialogFragment extends DialogFragment implements View.OnClickListener{
    private final String TAG=PayByDocumentDialogFragment.class.getSimpleName();
    /**
     * buttonCancel holds the view with id button_ok and buttonSubmit the view with id
     * button_cancel; onClick dispatches by view id, not by field.
     */
    private Button buttonCancel, buttonSubmit;
    EditText editTextDocNo;
    private String documentNo;
    public static PayByDocumentDialogFragment getInstance() {
        // Returns a new instance on every call.
        return new PayByDocumentDialogFragment();
    }
    @Override
    public void onStart()
    {
        super.onStart();
        // Widens the dialog window to the parent's width, while the height follows the content.
        if(getDialog() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setLayout(width, height);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why this comes before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_enter_document, container, false);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViewElements(view);
    }
    private void initializeViewElements(View view){
        AppLog.showLog(TAG,"Initialize View");
        buttonCancel = (Button) view.findViewById(R.id.button_ok);
        buttonSubmit = (Button) view.findViewById(R.id.button_cancel);
        editTextDocNo = (EditText)view.findViewById(R.id.editTextDocumentNumber);


        buttonCancel.setOnClickListener(this);
        buttonSubmit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_ok:{
                if(areAllInputsValid()){
                    this.dismiss();
                    Intent payOtherIntent = new Intent(getActivity(), PayOthersActivity.class);
                    // The started activity receives the number under the key document_number, read
                    // from documentNo as stored by areAllInputsValid.
                    payOtherIntent.putExtra("document_number",documentNo);
                    startActivity(payOtherIntent);
                }
            }break;
            case R.id.button_cancel:{
                this.dismiss();
            }break;
        }
    }
    private boolean areAllInputsValid(){
        documentNo =editTextDocNo.getText().toString();
        boolean status = false;
        // Empty text and text longer than 16 characters both show an error on the field and return
        // false; 16 characters pass, 17 do not.
        if(TextUtils.isEmpty(documentNo)){
            editTextDocNo.setError(getString(R.string.error_empty));
        }else if(documentNo.length()>16){
            editTextDocNo.setError(getString(R.string.error_length));
        }else {
            status = true;
        }
        return status;
    }

}
