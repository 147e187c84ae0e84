/*
 * Shows a dialog without a title bar, holding fixed texts from string resources and a single Close
 * button. getInstance returns a fresh fragment with no arguments, so a caller only has to show it.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import veltenix.com.sagarmathainsurance.R;

/**
 * Tells the user that the server has recorded the payment; Close dismisses it.
 */
public class PaymentSuccessDialogFragment extends DialogFragment {

    public static PaymentSuccessDialogFragment getInstance() {
        return new PaymentSuccessDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which is why it comes first in
        // onCreateView. Without it the dialog can show a title bar above the custom layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_success_dialog, container, false);
        ((TextView) view.findViewById(R.id.tvPaymentTittle)).setText(R.string.payment_success_title);
        ((TextView) view.findViewById(R.id.tvPaymentMessage)).setText(R.string.payment_success_message);
        Button buttonClose = (Button) view.findViewById(R.id.close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
