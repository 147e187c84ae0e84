/*
 * STAND-IN calls of the insurer's web service: see StubServer.
 */
package stubserver;

final class BuyPolicyRoutes {

    private BuyPolicyRoutes() {
    }

    static void register() {
    }
}
