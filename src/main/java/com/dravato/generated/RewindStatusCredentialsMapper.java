/*
 * Converts ActivityLogSqlUtils.CredentialsBuilder objects to and from column-keyed maps for the
 * RewindStatusCredentials table. b creates a fresh builder and copies each non-null entry across,
 * converting types as it goes. a copies every getter's value out under the same keys, nulls
 * included. The keys here must stay in step with the constants in RewindStatusCredentialsTable.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.persistence.ActivityLogSqlUtils;

public final class RewindStatusCredentialsMapper implements Mapper<ActivityLogSqlUtils.CredentialsBuilder> {
    @Override
    public ActivityLogSqlUtils.CredentialsBuilder b(Map<String, Object> data) {
        ActivityLogSqlUtils.CredentialsBuilder object = new ActivityLogSqlUtils.CredentialsBuilder();
        if (data.get("_id") != null) {
            object.setId(((Long) data.get("_id")).intValue());
        }
        if (data.get("LOCAL_SITE_ID") != null) {
            object.setLocalSiteId(((Long) data.get("LOCAL_SITE_ID")).intValue());
        }
        if (data.get("REMOTE_SITE_ID") != null) {
            // REMOTE_SITE_ID stays a Long, while LOCAL_SITE_ID, REWIND_STATE_ID and PORT are
            // narrowed to int; for example, a port stored as Long 8080 becomes int 8080.
            object.setRemoteSiteId((Long) data.get("REMOTE_SITE_ID"));
        }
        if (data.get("REWIND_STATE_ID") != null) {
            object.setRewindStateId(((Long) data.get("REWIND_STATE_ID")).intValue());
        }
        if (data.get("TYPE") != null) {
            // TYPE and ROLE are NOT NULL in the schema, so these two guards only matter for maps
            // that lack the key.
            object.setType((String) data.get("TYPE"));
        }
        if (data.get("ROLE") != null) {
            object.setRole((String) data.get("ROLE"));
        }
        if (data.get("STILL_VALID") != null) {
            // STILL_VALID is true only for a stored value of exactly 1.
            object.setStillValid(((Long) data.get("STILL_VALID")) == 1);
        }
        if (data.get("HOST") != null) {
            object.setHost((String) data.get("HOST"));
        }
        if (data.get("PORT") != null) {
            object.setPort(((Long) data.get("PORT")).intValue());
        }
        return object;
    }

    @Override
    public Map<String, Object> a(ActivityLogSqlUtils.CredentialsBuilder object) {
        Map<String, Object> data = new HashMap<>();
        data.put("_id", object.getId());
        data.put("LOCAL_SITE_ID", object.getLocalSiteId());
        data.put("REMOTE_SITE_ID", object.getRemoteSiteId());
        data.put("REWIND_STATE_ID", object.getRewindStateId());
        data.put("TYPE", object.getType());
        data.put("ROLE", object.getRole());
        data.put("STILL_VALID", object.getStillValid());
        data.put("HOST", object.getHost());
        data.put("PORT", object.getPort());
        return data;
    }
}
