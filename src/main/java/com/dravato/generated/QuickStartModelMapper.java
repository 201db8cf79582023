/*
 * Maps QuickStartModel objects to and from column-keyed maps: b builds a model from a row map,
 * skipping absent or null entries, and a puts each field under its QuickStartModelTable column
 * name.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.QuickStartModel;

public final class QuickStartModelMapper implements Mapper<QuickStartModel> {
    @Override
    public QuickStartModel b(Map<String, Object> data) {
        QuickStartModel object = new QuickStartModel();
        if (data.get("SITE_ID") != null) {
            object.setSiteId((Long) data.get("SITE_ID"));
        }
        if (data.get("TASK_NAME") != null) {
            object.setTaskName((String) data.get("TASK_NAME"));
        }
        if (data.get("IS_DONE") != null) {
            // Booleans are stored as integers, and only exactly 1 reads as true, so 0 or any other
            // value such as 2 gives false. The write side in a puts the boolean itself, not 1 or
            // 0.
            object.setIsDone(((Long) data.get("IS_DONE")) == 1);
        }
        if (data.get("IS_SHOWN") != null) {
            object.setIsShown(((Long) data.get("IS_SHOWN")) == 1);
        }
        if (data.get("_id") != null) {
            object.setId(((Long) data.get("_id")).intValue());
        }
        return object;
    }

    @Override
    public Map<String, Object> a(QuickStartModel object) {
        Map<String, Object> data = new HashMap<>();
        data.put("SITE_ID", object.getSiteId());
        data.put("TASK_NAME", object.getTaskName());
        data.put("IS_DONE", object.isDone());
        data.put("IS_SHOWN", object.isShown());
        data.put("_id", object.getId());
        return data;
    }
}
