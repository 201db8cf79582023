/*
 * Converts an HTTPAuthModel to and from a map keyed by column name: b builds a model from the map,
 * and a builds the map from a model.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.network.HTTPAuthModel;

@SuppressWarnings("all")
public final class HTTPAuthModelMapper implements Mapper<HTTPAuthModel> {
    /**
     * Starts from a fresh model and calls each setter only when its key holds a non-null value, so
     * a missing or null column leaves the model's default. _id must arrive as a Long and is
     * narrowed with intValue, which keeps the low 32 bits, so 4294967297 becomes 1.
     */
    @Override
    public HTTPAuthModel b(Map<String, Object> map) {
        HTTPAuthModel model = new HTTPAuthModel();
        if (map.get("_id") != null) {
            model.setId(((Long) map.get("_id")).intValue());
        }

        if (map.get("ROOT_URL") != null) {
            model.setRootUrl((java.lang.String) map.get("ROOT_URL"));
        }

        if (map.get("REALM") != null) {
            model.setRealm((java.lang.String) map.get("REALM"));
        }

        if (map.get("USERNAME") != null) {
            model.setUsername((java.lang.String) map.get("USERNAME"));
        }

        if (map.get("PASSWORD") != null) {
            model.setPassword((java.lang.String) map.get("PASSWORD"));
        }

        return model;
    }

    /**
     * Writes all five keys even when a getter returns null, so an empty field is stored as an
     * explicit null value. The key strings are repeated here and in b, so a renamed column needs
     * both edited.
     */
    @Override
    public Map<String, Object> a(HTTPAuthModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("_id", model.getId());
        map.put("ROOT_URL", model.getRootUrl());
        map.put("REALM", model.getRealm());
        map.put("USERNAME", model.getUsername());
        map.put("PASSWORD", model.getPassword());
        return map;
    }
}
