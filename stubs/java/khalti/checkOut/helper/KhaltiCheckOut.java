// STAND-IN: khalti.checkOut.helper.KhaltiCheckOut of Khalti's checkout SDK (1.x): a billing stand-in whose checkout answers unpaid (it reports an error) unless a test sets PAID.
package khalti.checkOut.helper;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

import khalti.checkOut.api.Config;
import khalti.checkOut.api.OnCheckOutListener;

public class KhaltiCheckOut {
    /** Whether a checkout is paid. Unpaid here; only a test may set it. */
    public static volatile boolean PAID = false;

    private final Context context;
    private final Config config;

    public KhaltiCheckOut(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /** Runs the checkout for the config and tells its listener the outcome. */
    public void show() {
        OnCheckOutListener listener = config.getOnCheckOutListener();
        if (listener == null) {
            return;
        }
        if (!PAID) {
            listener.onError("checkout", "Payment was not completed");
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", UUID.randomUUID().toString().replace("-", ""));
        data.put("amount", config.getAmount());
        data.put("product_identity", config.getProductId());
        data.put("product_name", config.getProductName());
        listener.onSuccess(data);
    }
}
