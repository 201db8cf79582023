/*
 * Creates typed comment Actions by pairing one CommentAction constant with each argument, and the
 * class keeps no state. Requests for a single remote comment share RemoteCommentPayload, and their
 * past-tense counterparts share RemoteCommentResponsePayload. Within each group, only the constant
 * tells a delete from a like or a push. Local removal and update methods take CommentModel or
 * SiteModel directly, and removeAllComments uses the inherited helper to build an Action<Void>.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.CommentAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.CommentModel;
import org.wordpress.android.fluxc.model.SiteModel;
import org.wordpress.android.fluxc.store.CommentStore;

public final class CommentActionBuilder extends ActionBuilder {
    /**
     * Creating a comment has its own RemoteCreateCommentPayload, but its result reuses the shared
     * RemoteCommentResponsePayload.
     */
    public static Action<CommentStore.RemoteCreateCommentPayload> createNewComment(
            CommentStore.RemoteCreateCommentPayload payload) {
        return new Action<>(CommentAction.CREATE_NEW_COMMENT, payload);
    }

    public static Action<CommentStore.RemoteCommentResponsePayload> createdNewComment(
            CommentStore.RemoteCommentResponsePayload payload) {
        return new Action<>(CommentAction.CREATED_NEW_COMMENT, payload);
    }

    /**
     * deleteComment, fetchComment, likeComment and pushComment all accept RemoteCommentPayload.
     * For one payload p, deleteComment(p) gives DELETE_COMMENT and likeComment(p) gives
     * LIKE_COMMENT, so calling the wrong method changes the operation without any compile error.
     */
    public static Action<CommentStore.RemoteCommentPayload> deleteComment(CommentStore.RemoteCommentPayload payload) {
        return new Action<>(CommentAction.DELETE_COMMENT, payload);
    }

    public static Action<CommentStore.RemoteCommentResponsePayload> deletedComment(
            CommentStore.RemoteCommentResponsePayload payload) {
        return new Action<>(CommentAction.DELETED_COMMENT, payload);
    }

    public static Action<CommentStore.RemoteCommentPayload> fetchComment(CommentStore.RemoteCommentPayload payload) {
        return new Action<>(CommentAction.FETCH_COMMENT, payload);
    }

    /**
     * The bulk fetch uses its own FetchCommentsPayload, and its result uses
     * FetchCommentsResponsePayload rather than the single-comment response type.
     */
    public static Action<CommentStore.FetchCommentsPayload> fetchComments(CommentStore.FetchCommentsPayload payload) {
        return new Action<>(CommentAction.FETCH_COMMENTS, payload);
    }

    public static Action<CommentStore.RemoteCommentResponsePayload> fetchedComment(
            CommentStore.RemoteCommentResponsePayload payload) {
        return new Action<>(CommentAction.FETCHED_COMMENT, payload);
    }

    public static Action<CommentStore.FetchCommentsResponsePayload> fetchedComments(
            CommentStore.FetchCommentsResponsePayload payload) {
        return new Action<>(CommentAction.FETCHED_COMMENTS, payload);
    }

    public static Action<CommentStore.RemoteCommentPayload> likeComment(CommentStore.RemoteCommentPayload payload) {
        return new Action<>(CommentAction.LIKE_COMMENT, payload);
    }

    public static Action<CommentStore.RemoteCommentResponsePayload> likedComment(
            CommentStore.RemoteCommentResponsePayload payload) {
        return new Action<>(CommentAction.LIKED_COMMENT, payload);
    }

    public static Action<CommentStore.RemoteCommentPayload> pushComment(CommentStore.RemoteCommentPayload payload) {
        return new Action<>(CommentAction.PUSH_COMMENT, payload);
    }

    public static Action<CommentStore.RemoteCommentResponsePayload> pushedComment(
            CommentStore.RemoteCommentResponsePayload payload) {
        return new Action<>(CommentAction.PUSHED_COMMENT, payload);
    }

    /**
     * Takes no argument, and the inherited helper builds the Action from REMOVE_ALL_COMMENTS
     * alone.
     */
    public static Action<Void> removeAllComments() {
        return generateNoPayloadAction(CommentAction.REMOVE_ALL_COMMENTS);
    }

    public static Action<CommentModel> removeComment(CommentModel payload) {
        return new Action<>(CommentAction.REMOVE_COMMENT, payload);
    }

    /**
     * Takes the SiteModel itself as payload, unlike removeComment, which takes one CommentModel.
     */
    public static Action<SiteModel> removeComments(SiteModel payload) {
        return new Action<>(CommentAction.REMOVE_COMMENTS, payload);
    }

    /**
     * The payload is handed over as given, and this method does no null check.
     */
    public static Action<CommentModel> updateComment(CommentModel payload) {
        return new Action<>(CommentAction.UPDATE_COMMENT, payload);
    }
}
