/*
 * STAND-IN calls of the insurer's web service: see StubServer.
 */
package stubserver;

final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register() {
    }
}
