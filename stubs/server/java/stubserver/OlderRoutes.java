// Stand-in backend: the AI assistant and the older screens (check-in, tasks, red packets, invite, rewards, exchange, topics).
package stubserver;

final class OlderRoutes {

    private OlderRoutes() {
    }

    static void install(StubServer s) {
    }
}
