/*
 * STAND-IN calls of the insurer's web service: see StubServer.
 */
package stubserver;

final class PolicyRoutes {

    private PolicyRoutes() {
    }

    static void register() {
    }
}
