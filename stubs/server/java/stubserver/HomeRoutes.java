// Stand-in backend: the home feed: channels, articles by channel, search.
package stubserver;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void install(StubServer s) {
    }
}
