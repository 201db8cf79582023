/*
 * Translates between ActivityLogSqlUtils.RewindStatusBuilder objects and column-keyed maps. b
 * starts from a new builder and applies only entries that are present and non-null, so absent
 * columns keep the builder's defaults. a writes all twelve fields under the same keys, nulls
 * included. The key strings are repeated literally in both methods and must match the column names
 * the rows are stored under.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.persistence.ActivityLogSqlUtils;

public final class RewindStatusMapper implements Mapper<ActivityLogSqlUtils.RewindStatusBuilder> {
    @Override
    public ActivityLogSqlUtils.RewindStatusBuilder b(Map<String, Object> data) {
        ActivityLogSqlUtils.RewindStatusBuilder object = new ActivityLogSqlUtils.RewindStatusBuilder();
        if (data.get("_id") != null) {
            object.setId(((Long) data.get("_id")).intValue());
        }
        if (data.get("LOCAL_SITE_ID") != null) {
            object.setLocalSiteId(((Long) data.get("LOCAL_SITE_ID")).intValue());
        }
        if (data.get("REMOTE_SITE_ID") != null) {
            object.setRemoteSiteId((Long) data.get("REMOTE_SITE_ID"));
        }
        if (data.get("STATE") != null) {
            object.setState((String) data.get("STATE"));
        }
        if (data.get("LAST_UPDATED") != null) {
            // LAST_UPDATED is kept whole as a Long, unlike the id columns, which are narrowed to
            // int.
            object.setLastUpdated((Long) data.get("LAST_UPDATED"));
        }
        if (data.get("REASON") != null) {
            object.setReason((String) data.get("REASON"));
        }
        if (data.get("CAN_AUTOCONFIGURE") != null) {
            // CAN_AUTOCONFIGURE is true only when the stored value is exactly 1.
            object.setCanAutoconfigure(((Long) data.get("CAN_AUTOCONFIGURE")) == 1);
        }
        if (data.get("REWIND_ID") != null) {
            object.setRewindId((String) data.get("REWIND_ID"));
        }
        if (data.get("RESTORE_ID") != null) {
            // RESTORE_ID goes through longValue rather than intValue, so large ids keep all 64
            // bits.
            object.setRestoreId(((Long) data.get("RESTORE_ID")).longValue());
        }
        if (data.get("REWIND_STATUS") != null) {
            object.setRewindStatus((String) data.get("REWIND_STATUS"));
        }
        if (data.get("REWIND_PROGRESS") != null) {
            // REWIND_PROGRESS goes through intValue, which keeps a value such as 75 intact but
            // wraps anything outside the int range.
            object.setRewindProgress(((Long) data.get("REWIND_PROGRESS")).intValue());
        }
        if (data.get("REWIND_REASON") != null) {
            object.setRewindReason((String) data.get("REWIND_REASON"));
        }
        return object;
    }

    @Override
    public Map<String, Object> a(ActivityLogSqlUtils.RewindStatusBuilder object) {
        Map<String, Object> data = new HashMap<>();
        data.put("_id", object.getId());
        data.put("LOCAL_SITE_ID", object.getLocalSiteId());
        data.put("REMOTE_SITE_ID", object.getRemoteSiteId());
        data.put("STATE", object.getState());
        data.put("LAST_UPDATED", object.getLastUpdated());
        data.put("REASON", object.getReason());
        data.put("CAN_AUTOCONFIGURE", object.getCanAutoconfigure());
        data.put("REWIND_ID", object.getRewindId());
        data.put("RESTORE_ID", object.getRestoreId());
        data.put("REWIND_STATUS", object.getRewindStatus());
        data.put("REWIND_PROGRESS", object.getRewindProgress());
        data.put("REWIND_REASON", object.getRewindReason());
        return data;
    }
}
