// STAND-IN: khalti.checkOut.api.OnCheckOutListener of Khalti's checkout SDK (1.x): how a checkout reports its outcome.
package khalti.checkOut.api;

import java.util.HashMap;

public interface OnCheckOutListener {
    /** A paid checkout: token, amount (paisa), product_identity, product_name. */
    void onSuccess(HashMap<String, Object> data);

    void onError(String action, String message);
}
