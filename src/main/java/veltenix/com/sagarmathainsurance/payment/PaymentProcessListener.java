/*
 * Callback that receives parsed PaymentDetails on success, or an error signal with no details.
 */
package veltenix.com.sagarmathainsurance.payment;

public interface PaymentProcessListener {
    void onProcessedSuccess(PaymentDetails paymentDetails);
    void onProcessedError();
}
