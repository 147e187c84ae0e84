/*
 * STAND-IN calls of the insurer's web service: see StubServer.
 */
package stubserver;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register() {
    }
}
