// Stand-in backend: H5 pages and their calls, push entry points, promoted-app downloads.
package stubserver;

final class WebRoutes {

    private WebRoutes() {
    }

    static void install(StubServer s) {
    }
}
