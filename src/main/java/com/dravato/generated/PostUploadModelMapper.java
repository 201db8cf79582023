/*
 * Converts between PostUploadModel objects and column-keyed maps: b reads a row map into a new
 * model, and a writes the model's five fields back under the same column names. The keys must
 * match the column names in PostUploadModelTable, because a mistyped key in b makes data.get
 * return null and silently leaves that field at its default.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.PostUploadModel;

public final class PostUploadModelMapper implements Mapper<PostUploadModel> {
    @Override
    public PostUploadModel b(Map<String, Object> data) {
        PostUploadModel object = new PostUploadModel();
        // Every read is guarded against null, so a missing or NULL column keeps the model's
        // default. Integer columns arrive as Long and are narrowed with intValue, so a value
        // outside the int range wraps.
        if (data.get("_id") != null) {
            object.setId(((Long) data.get("_id")).intValue());
        }
        if (data.get("UPLOAD_STATE") != null) {
            object.setUploadState(((Long) data.get("UPLOAD_STATE")).intValue());
        }
        if (data.get("ASSOCIATED_MEDIA_IDS") != null) {
            object.setAssociatedMediaIds((String) data.get("ASSOCIATED_MEDIA_IDS"));
        }
        if (data.get("ERROR_TYPE") != null) {
            object.setErrorType((String) data.get("ERROR_TYPE"));
        }
        if (data.get("ERROR_MESSAGE") != null) {
            object.setErrorMessage((String) data.get("ERROR_MESSAGE"));
        }
        return object;
    }

    @Override
    public Map<String, Object> a(PostUploadModel object) {
        Map<String, Object> data = new HashMap<>();
        data.put("_id", object.getId());
        data.put("UPLOAD_STATE", object.getUploadState());
        data.put("ASSOCIATED_MEDIA_IDS", object.getAssociatedMediaIds());
        data.put("ERROR_TYPE", object.getErrorType());
        data.put("ERROR_MESSAGE", object.getErrorMessage());
        return data;
    }
}
