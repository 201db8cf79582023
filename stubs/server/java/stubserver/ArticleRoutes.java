// Stand-in backend: reading an article: detail, comments, favourites, share.
package stubserver;

final class ArticleRoutes {

    private ArticleRoutes() {
    }

    static void install(StubServer s) {
    }
}
