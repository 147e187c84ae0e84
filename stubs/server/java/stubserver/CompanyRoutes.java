/*
 * STAND-IN calls of the insurer's web service: see StubServer.
 */
package stubserver;

final class CompanyRoutes {

    private CompanyRoutes() {
    }

    static void register() {
    }
}
