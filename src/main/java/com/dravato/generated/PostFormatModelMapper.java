/*
 * Converts a PostFormatModel to and from a column-name map holding site id, slug, display name and
 * id.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.PostFormatModel;

@SuppressWarnings("all")
public final class PostFormatModelMapper implements Mapper<PostFormatModel> {
    /**
     * Each setter runs only for a non-null value, and the setters do not depend on each other, so
     * reading _id last changes nothing. SITE_ID and _id must be Long; a SITE_ID of 2147483648
     * wraps to -2147483648 when narrowed.
     */
    @Override
    public PostFormatModel b(Map<String, Object> map) {
        PostFormatModel model = new PostFormatModel();
        if (map.get("SITE_ID") != null) {
            model.setSiteId(((Long) map.get("SITE_ID")).intValue());
        }

        if (map.get("SLUG") != null) {
            model.setSlug((java.lang.String) map.get("SLUG"));
        }

        if (map.get("DISPLAY_NAME") != null) {
            model.setDisplayName((java.lang.String) map.get("DISPLAY_NAME"));
        }

        if (map.get("_id") != null) {
            model.setId(((Long) map.get("_id")).intValue());
        }

        return model;
    }

    /**
     * Puts all four keys in the order b reads them, but a HashMap keeps no order, so that order
     * has no effect on the result.
     */
    @Override
    public Map<String, Object> a(PostFormatModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("SITE_ID", model.getSiteId());
        map.put("SLUG", model.getSlug());
        map.put("DISPLAY_NAME", model.getDisplayName());
        map.put("_id", model.getId());
        return map;
    }
}
