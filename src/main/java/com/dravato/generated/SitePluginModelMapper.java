/*
 * Converts between SitePluginModel objects and maps keyed by column name for the SitePluginModel
 * table. b() reads a row map and copies each non-null value into a new model. a() writes every
 * model field into a fresh HashMap under the same column names. The keys must match the constants
 * in SitePluginModelTable exactly.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.plugin.SitePluginModel;

public final class SitePluginModelMapper implements Mapper<SitePluginModel> {
    public SitePluginModelMapper() {
    }

    @Override
    public SitePluginModel b(Map<String, Object> values) {
        SitePluginModel m = new SitePluginModel();
        // Every key is checked before it is read, so a missing or NULL column leaves the model's
        // default in place instead of throwing. Integer columns must arrive as Long, and
        // intValue() keeps only the low 32 bits, so 4294967297 becomes 1.
        if (values.get("_id") != null) {
            m.setId(((Long)values.get("_id")).intValue());
        }

        if (values.get("LOCAL_SITE_ID") != null) {
            m.setLocalSiteId(((Long)values.get("LOCAL_SITE_ID")).intValue());
        }

        if (values.get("NAME") != null) {
            m.setName((String)values.get("NAME"));
        }

        if (values.get("DISPLAY_NAME") != null) {
            m.setDisplayName((String)values.get("DISPLAY_NAME"));
        }

        if (values.get("PLUGIN_URL") != null) {
            m.setPluginUrl((String)values.get("PLUGIN_URL"));
        }

        if (values.get("VERSION") != null) {
            m.setVersion((String)values.get("VERSION"));
        }

        if (values.get("SLUG") != null) {
            m.setSlug((String)values.get("SLUG"));
        }

        if (values.get("DESCRIPTION") != null) {
            m.setDescription((String)values.get("DESCRIPTION"));
        }

        if (values.get("AUTHOR_NAME") != null) {
            m.setAuthorName((String)values.get("AUTHOR_NAME"));
        }

        if (values.get("AUTHOR_URL") != null) {
            m.setAuthorUrl((String)values.get("AUTHOR_URL"));
        }

        if (values.get("SETTINGS_URL") != null) {
            m.setSettingsUrl((String)values.get("SETTINGS_URL"));
        }

        if (values.get("IS_ACTIVE") != null) {
            // A stored flag reads as true only when it is exactly 1; a stored 0 or 2 both give
            // false.
            m.setIsActive(((Long)values.get("IS_ACTIVE")) == 1L);
        }

        if (values.get("IS_AUTO_UPDATE_ENABLED") != null) {
            m.setIsAutoUpdateEnabled(((Long)values.get("IS_AUTO_UPDATE_ENABLED")) == 1L);
        }

        return m;
    }

    @Override
    public Map<String, Object> a(SitePluginModel m) {
        Map<String, Object> values = new HashMap<>();
        // Every key is written, null fields included. The values keep whatever types the getters
        // return, whereas b() casts numbers and flags to Long.
        values.put("_id", m.getId());
        values.put("LOCAL_SITE_ID", m.getLocalSiteId());
        values.put("NAME", m.getName());
        values.put("DISPLAY_NAME", m.getDisplayName());
        values.put("PLUGIN_URL", m.getPluginUrl());
        values.put("VERSION", m.getVersion());
        values.put("SLUG", m.getSlug());
        values.put("DESCRIPTION", m.getDescription());
        values.put("AUTHOR_NAME", m.getAuthorName());
        values.put("AUTHOR_URL", m.getAuthorUrl());
        values.put("SETTINGS_URL", m.getSettingsUrl());
        values.put("IS_ACTIVE", m.isActive());
        values.put("IS_AUTO_UPDATE_ENABLED", m.isAutoUpdateEnabled());
        return values;
    }
}
