/*
 * STAND-IN calls of the insurer's web service: see StubServer.
 */
package stubserver;

final class ImeRoutes {

    private ImeRoutes() {
    }

    static void register() {
    }
}
