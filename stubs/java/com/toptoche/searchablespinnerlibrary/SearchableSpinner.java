// STAND-IN: com.toptoche.searchablespinnerlibrary.SearchableSpinner (the searchable spinner library), a plain dropdown Spinner.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A spinner the app declares in its layouts and fills with an adapter. Choosing an entry from its
 * dropdown selects it and tells the OnItemSelectedListener, as a Spinner does; there is no search
 * box.
 */
public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
