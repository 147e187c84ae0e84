// STAND-IN: khalti.widget.KhaltiButton of Khalti's checkout SDK (1.x): a plain button that keeps its checkout config.
package khalti.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import khalti.checkOut.api.Config;

public class KhaltiButton extends Button {
    private Config config;

    public KhaltiButton(Context context) {
        super(context);
    }

    public KhaltiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KhaltiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckOutConfig(Config config) {
        this.config = config;
    }
}
