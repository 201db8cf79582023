/*
 * Pairs post operations with PostAction constants by wrapping the caller's payload, or a post
 * model, in a new Action tagged with that constant. Some request and completion pairs, such as
 * DELETE_POST with DELETED_POST and PUSH_POST with PUSHED_POST, share one payload type, so only
 * the constant tells them apart. The fetch and search pairs use separate response payloads for
 * their results. The class holds no state: every method is static, returns a fresh Action and
 * leaves sending it to the caller.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.PostAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.PostModel;
import org.wordpress.android.fluxc.store.PostStore;

public final class PostActionBuilder extends ActionBuilder {
    /**
     * The payload goes into the Action as given; nothing here checks it for null or copies it.
     */
    public static Action<PostStore.RemotePostPayload> deletePost(PostStore.RemotePostPayload payload) {
        return new Action<>(PostAction.DELETE_POST, payload);
    }

    public static Action<PostStore.RemotePostPayload> deletedPost(PostStore.RemotePostPayload payload) {
        return new Action<>(PostAction.DELETED_POST, payload);
    }

    /**
     * A single-post fetch takes the same RemotePostPayload as delete and push, but its result
     * comes back through fetchedPost as a FetchPostResponsePayload.
     */
    public static Action<PostStore.RemotePostPayload> fetchPost(PostStore.RemotePostPayload payload) {
        return new Action<>(PostAction.FETCH_POST, payload);
    }

    /**
     * Takes the same FetchPostsPayload as fetchPosts, so FETCH_PAGES is the only thing that marks
     * this as a page request rather than a post request.
     */
    public static Action<PostStore.FetchPostsPayload> fetchPages(PostStore.FetchPostsPayload payload) {
        return new Action<>(PostAction.FETCH_PAGES, payload);
    }

    public static Action<PostStore.FetchPostsPayload> fetchPosts(PostStore.FetchPostsPayload payload) {
        return new Action<>(PostAction.FETCH_POSTS, payload);
    }

    public static Action<PostStore.FetchPostResponsePayload> fetchedPost(PostStore.FetchPostResponsePayload payload) {
        return new Action<>(PostAction.FETCHED_POST, payload);
    }

    public static Action<PostStore.FetchPostsResponsePayload> fetchedPosts(PostStore.FetchPostsResponsePayload payload) {
        return new Action<>(PostAction.FETCHED_POSTS, payload);
    }

    public static Action<PostStore.RemotePostPayload> pushPost(PostStore.RemotePostPayload payload) {
        return new Action<>(PostAction.PUSH_POST, payload);
    }

    public static Action<PostStore.RemotePostPayload> pushedPost(PostStore.RemotePostPayload payload) {
        return new Action<>(PostAction.PUSHED_POST, payload);
    }

    /**
     * Removal and update carry the bare PostModel rather than a payload wrapper.
     */
    public static Action<PostModel> removePost(PostModel post) {
        return new Action<>(PostAction.REMOVE_POST, post);
    }

    /**
     * Takes no argument and delegates to the inherited generateNoPayloadAction, so the resulting
     * Action is typed Void and carries no data.
     */
    public static Action<Void> removeAllPosts() {
        return generateNoPayloadAction(PostAction.REMOVE_ALL_POSTS);
    }

    public static Action<PostStore.SearchPostsPayload> searchPosts(PostStore.SearchPostsPayload payload) {
        return new Action<>(PostAction.SEARCH_POSTS, payload);
    }

    public static Action<PostStore.SearchPostsResponsePayload> searchedPosts(PostStore.SearchPostsResponsePayload payload) {
        return new Action<>(PostAction.SEARCHED_POSTS, payload);
    }

    public static Action<PostModel> updatePost(PostModel post) {
        return new Action<>(PostAction.UPDATE_POST, post);
    }

    /**
     * Reuses SearchPostsPayload from searchPosts, and SEARCH_PAGES is the only difference, as with
     * fetchPages and fetchPosts.
     */
    public static Action<PostStore.SearchPostsPayload> searchPages(PostStore.SearchPostsPayload payload) {
        return new Action<>(PostAction.SEARCH_PAGES, payload);
    }

}
