/*
 * Creates Actions tagged with UploadAction constants, four static factories with no shared state.
 * pushedPost here takes the same RemotePostPayload as PostActionBuilder.pushedPost but tags it
 * with UploadAction.PUSHED_POST, so the two are distinct actions even when their data is
 * identical.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.UploadAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.PostModel;
import org.wordpress.android.fluxc.store.MediaStore;
import org.wordpress.android.fluxc.store.PostStore;
import org.wordpress.android.fluxc.store.UploadStore;

public final class UploadActionBuilder extends ActionBuilder {
    /**
     * Carries the PostModel directly under CANCEL_POST, with no wrapper payload.
     */
    public static Action<PostModel> cancelPost(PostModel payload) {
        return new Action<>(UploadAction.CANCEL_POST, payload);
    }

    public static Action<UploadStore.ClearMediaPayload> clearMediaForPost(UploadStore.ClearMediaPayload payload) {
        return new Action<>(UploadAction.CLEAR_MEDIA_FOR_POST, payload);
    }

    public static Action<PostStore.RemotePostPayload> pushedPost(PostStore.RemotePostPayload payload) {
        return new Action<>(UploadAction.PUSHED_POST, payload);
    }

    /**
     * Carries MediaStore's ProgressPayload under UPLOADED_MEDIA, so the payload class comes from
     * the media store while the action type is an UploadAction.
     */
    public static Action<MediaStore.ProgressPayload> uploadedMedia(MediaStore.ProgressPayload payload) {
        return new Action<>(UploadAction.UPLOADED_MEDIA, payload);
    }

}
