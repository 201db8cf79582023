// Stand-in backend: activity programme sign-up, teams, my activities and their management.
package stubserver;

final class TeamRoutes {

    private TeamRoutes() {
    }

    static void install(StubServer s) {
    }
}
