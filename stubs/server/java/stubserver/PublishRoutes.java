// Stand-in backend: publishing articles: agreement, drafts, categories, attributes, uploads.
package stubserver;

final class PublishRoutes {

    private PublishRoutes() {
    }

    static void install(StubServer s) {
    }
}
