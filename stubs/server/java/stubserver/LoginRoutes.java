// Stand-in backend: log in, SMS codes, binding, log out, account cancel.
package stubserver;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void install(StubServer s) {
    }
}
