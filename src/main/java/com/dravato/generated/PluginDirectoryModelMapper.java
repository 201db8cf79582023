/*
 * Moves a PluginDirectoryModel between object form and a column-name map, covering id, slug,
 * directory type and page.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.plugin.PluginDirectoryModel;

@SuppressWarnings("all")
public final class PluginDirectoryModelMapper implements Mapper<PluginDirectoryModel> {
    /**
     * Sets only the fields whose value is non-null. _id and PAGE must arrive as Long and are cut
     * to int with intValue, so a Long of 3 gives page 3, while a value beyond the int range wraps.
     */
    @Override
    public PluginDirectoryModel b(Map<String, Object> map) {
        PluginDirectoryModel model = new PluginDirectoryModel();
        if (map.get("_id") != null) {
            model.setId(((Long) map.get("_id")).intValue());
        }

        if (map.get("SLUG") != null) {
            model.setSlug((java.lang.String) map.get("SLUG"));
        }

        if (map.get("DIRECTORY_TYPE") != null) {
            model.setDirectoryType((java.lang.String) map.get("DIRECTORY_TYPE"));
        }

        if (map.get("PAGE") != null) {
            model.setPage(((Long) map.get("PAGE")).intValue());
        }

        return model;
    }

    /**
     * Writes all four keys, nulls included. The key strings duplicate the column constants in
     * PluginDirectoryModelTable, so a change to one needs the same change in the other.
     */
    @Override
    public Map<String, Object> a(PluginDirectoryModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("_id", model.getId());
        map.put("SLUG", model.getSlug());
        map.put("DIRECTORY_TYPE", model.getDirectoryType());
        map.put("PAGE", model.getPage());
        return map;
    }
}
