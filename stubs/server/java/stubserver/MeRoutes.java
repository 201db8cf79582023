// Stand-in backend: the me tab: user centre items, profile, messages, feedback, version.
package stubserver;

final class MeRoutes {

    private MeRoutes() {
    }

    static void install(StubServer s) {
    }
}
