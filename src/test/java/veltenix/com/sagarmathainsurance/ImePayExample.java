package veltenix.com.sagarmathainsurance;

import android.content.Context;

import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

/**
 * The README's IME Pay example: the one call a merchant app makes to take a payment through the IME
 * Pay SDK, with a merchant's own example values (not the app's placeholders) and the live setting,
 * whose host the stand-in server answers. ImePayTest runs it under Robolectric.
 */
final class ImePayExample {

    static final String MERCHANT_CODE = "EXAMPLE01";
    static final String MERCHANT_NAME = "Example Merchant";
    /** The insurer's address that is told of each payment request (the stand-in records it). */
    static final String MERCHANT_URL = "https://online.summitline.example/webservice/api/Payment/CheckRequest";
    static final String AMOUNT = "1500.00";
    static final String REF_ID = "EX-REF-0001";

    private ImePayExample() {
    }

    static void pay(Context context, IMEPaymentCallback callback) {
        new IMEPayment(context, ENVIRONMENT.LIVE).performPayment(MERCHANT_CODE, MERCHANT_NAME, MERCHANT_URL,
                AMOUNT, REF_ID, "EXAMPLE", "example-merchant", "example-password", callback);
    }
}
