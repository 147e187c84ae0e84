/*
 * Gives the payment screens shared helpers that hide or show the soft keyboard through the system
 * input method service, logging instead of crashing when the activity, view or service is missing.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

abstract class BaseFragment extends Fragment {

    /**
     * Hide keyboard.
     */
    public void hideKeyboard() {
        // getActivity() or getView() returns null once the fragment is detached or its view is
        // gone, and that case lands in the catch below.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (NullPointerException ex) {
            Log.d("IMEEXCEPTION", "Null pointer while hiding keyboard");
        }
    }

    public void showKeyboard(final View view){
        try {
            // The view passed in should hold focus, since the input method shows the keyboard for
            // the focused view.
            InputMethodManager imgr = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (NullPointerException ex) {
            Log.d("IMEEXCEPTION", "Null pointer while showing keyboard");
        }
    }
}
