/*
 * Two integer request codes, one for Khalti payments and one for eSewa.
 */
package veltenix.com.sagarmathainsurance.payment;

public interface ChooserType {
    public static final int REQUEST_PAYMENT_KHALTI = 400;
    public static final int REQUEST_PAYMENT_ESEWA = 401;
}
