/*
 * Translates a MediaUploadModel between object form and a column-name map for its table. Numeric
 * columns are read as Long or Double and narrowed to the types the setters take.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.MediaUploadModel;

@SuppressWarnings("all")
public final class MediaUploadModelMapper implements Mapper<MediaUploadModel> {
    /**
     * Skips any key whose value is null, so the new model keeps its default there. The integer
     * columns must hold Long and are narrowed with intValue; an Integer in their place would throw
     * ClassCastException.
     */
    @Override
    public MediaUploadModel b(Map<String, Object> map) {
        MediaUploadModel model = new MediaUploadModel();
        if (map.get("_id") != null) {
            model.setId(((Long) map.get("_id")).intValue());
        }

        if (map.get("UPLOAD_STATE") != null) {
            model.setUploadState(((Long) map.get("UPLOAD_STATE")).intValue());
        }

        // PROGRESS is read as a Double and narrowed to float, so 0.123456789 comes back as about
        // 0.12345679.
        if (map.get("PROGRESS") != null) {
            model.setProgress(((Double) map.get("PROGRESS")).floatValue());
        }

        if (map.get("ERROR_TYPE") != null) {
            model.setErrorType((java.lang.String) map.get("ERROR_TYPE"));
        }

        if (map.get("ERROR_MESSAGE") != null) {
            model.setErrorMessage((java.lang.String) map.get("ERROR_MESSAGE"));
        }

        return model;
    }

    /**
     * Emits all five keys, nulls kept, one for each of the five columns created by
     * MediaUploadModelTable.
     */
    @Override
    public Map<String, Object> a(MediaUploadModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("_id", model.getId());
        map.put("UPLOAD_STATE", model.getUploadState());
        map.put("PROGRESS", model.getProgress());
        map.put("ERROR_TYPE", model.getErrorType());
        map.put("ERROR_MESSAGE", model.getErrorMessage());
        return map;
    }
}
