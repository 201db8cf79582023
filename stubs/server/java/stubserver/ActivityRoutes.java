// Stand-in backend: the activities tab: navigation, activities, detail, join state, teams, search.
package stubserver;

final class ActivityRoutes {

    private ActivityRoutes() {
    }

    static void install(StubServer s) {
    }
}
