/*
 * Creates typed media Actions, each method wrapping its argument with one MediaAction constant and
 * storing nothing. MediaPayload serves many requests and results, upload and cancel results use
 * ProgressPayload, and list and stock-media operations have payload types of their own. Because so
 * many methods share MediaPayload, the method chosen, and with it the constant, decides the
 * operation.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.MediaAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.MediaModel;
import org.wordpress.android.fluxc.store.MediaStore;

public final class MediaActionBuilder extends ActionBuilder {
    /**
     * Cancelling takes CancelMediaPayload, while canceledMediaUpload and uploadedMedia share
     * ProgressPayload.
     */
    public static Action<MediaStore.CancelMediaPayload> cancelMediaUpload(MediaStore.CancelMediaPayload payload) {
        return new Action<>(MediaAction.CANCEL_MEDIA_UPLOAD, payload);
    }

    public static Action<MediaStore.ProgressPayload> canceledMediaUpload(MediaStore.ProgressPayload payload) {
        return new Action<>(MediaAction.CANCELED_MEDIA_UPLOAD, payload);
    }

    /**
     * Seven methods here take MediaPayload. For one payload p, deleteMedia(p) and deletedMedia(p)
     * differ only in carrying DELETE_MEDIA versus DELETED_MEDIA.
     */
    public static Action<MediaStore.MediaPayload> deleteMedia(MediaStore.MediaPayload payload) {
        return new Action<>(MediaAction.DELETE_MEDIA, payload);
    }

    public static Action<MediaStore.MediaPayload> deletedMedia(MediaStore.MediaPayload payload) {
        return new Action<>(MediaAction.DELETED_MEDIA, payload);
    }

    public static Action<MediaStore.MediaPayload> fetchMedia(MediaStore.MediaPayload payload) {
        return new Action<>(MediaAction.FETCH_MEDIA, payload);
    }

    /**
     * The list fetch and its result use FetchMediaListPayload and FetchMediaListResponsePayload
     * rather than the single-item MediaPayload.
     */
    public static Action<MediaStore.FetchMediaListPayload> fetchMediaList(MediaStore.FetchMediaListPayload payload) {
        return new Action<>(MediaAction.FETCH_MEDIA_LIST, payload);
    }

    public static Action<MediaStore.MediaPayload> fetchedMedia(MediaStore.MediaPayload payload) {
        return new Action<>(MediaAction.FETCHED_MEDIA, payload);
    }

    public static Action<MediaStore.FetchMediaListResponsePayload> fetchedMediaList(
            MediaStore.FetchMediaListResponsePayload payload) {
        return new Action<>(MediaAction.FETCHED_MEDIA_LIST, payload);
    }

    public static Action<MediaStore.MediaPayload> pushMedia(MediaStore.MediaPayload payload) {
        return new Action<>(MediaAction.PUSH_MEDIA, payload);
    }

    public static Action<MediaStore.MediaPayload> pushedMedia(MediaStore.MediaPayload payload) {
        return new Action<>(MediaAction.PUSHED_MEDIA, payload);
    }

    /**
     * Takes no argument, and the inherited helper returns Action<Void> built from REMOVE_ALL_MEDIA
     * alone.
     */
    public static Action<Void> removeAllMedia() {
        return generateNoPayloadAction(MediaAction.REMOVE_ALL_MEDIA);
    }

    /**
     * removeMedia and updateMedia take the MediaModel itself rather than a wrapper payload.
     */
    public static Action<MediaModel> removeMedia(MediaModel payload) {
        return new Action<>(MediaAction.REMOVE_MEDIA, payload);
    }

    public static Action<MediaModel> updateMedia(MediaModel payload) {
        return new Action<>(MediaAction.UPDATE_MEDIA, payload);
    }

    public static Action<MediaStore.MediaPayload> uploadMedia(MediaStore.MediaPayload payload) {
        return new Action<>(MediaAction.UPLOAD_MEDIA, payload);
    }

    /**
     * Stock uploads use UploadStockMediaPayload and UploadedStockMediaPayload, which are separate
     * from the MediaPayload used by uploadMedia.
     */
    public static Action<MediaStore.UploadStockMediaPayload> uploadStockMedia(
            MediaStore.UploadStockMediaPayload payload) {
        return new Action<>(MediaAction.UPLOAD_STOCK_MEDIA, payload);
    }

    public static Action<MediaStore.ProgressPayload> uploadedMedia(MediaStore.ProgressPayload payload) {
        return new Action<>(MediaAction.UPLOADED_MEDIA, payload);
    }

    public static Action<MediaStore.UploadedStockMediaPayload> uploadedStockMedia(
            MediaStore.UploadedStockMediaPayload payload) {
        return new Action<>(MediaAction.UPLOADED_STOCK_MEDIA, payload);
    }
}
