/*
 * Converts RoleModel objects to and from maps keyed by column name, using the names the RoleModel
 * table declares. b() builds a model from a row map, and a() builds a map from a model.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.RoleModel;

public final class RoleModelMapper implements Mapper<RoleModel> {
    @Override
    public RoleModel b(Map<String, Object> cv) {
        RoleModel model = new RoleModel();
        // A key is copied only when its value is non-null; otherwise the model keeps its default.
        // Integer columns are cast to Long and narrowed with intValue().
        if (cv.get("_id") != null) {
            model.setId(((Long) cv.get("_id")).intValue());
        }
        if (cv.get("SITE_ID") != null) {
            model.setSiteId(((Long) cv.get("SITE_ID")).intValue());
        }
        if (cv.get("NAME") != null) {
            model.setName((String) cv.get("NAME"));
        }
        if (cv.get("DISPLAY_NAME") != null) {
            model.setDisplayName((String) cv.get("DISPLAY_NAME"));
        }
        return model;
    }

    @Override
    public Map<String, Object> a(RoleModel m) {
        Map<String, Object> values = new HashMap<>();
        // Unlike b(), every key is written even when its getter returns null.
        values.put("_id", m.getId());
        values.put("SITE_ID", m.getSiteId());
        values.put("NAME", m.getName());
        values.put("DISPLAY_NAME", m.getDisplayName());
        return values;
    }
}
