/*
 * Converts between SubscriptionModel objects and maps keyed by column name for the
 * SubscriptionModel table. b() builds a model from a row map and skips NULL or absent columns. a()
 * copies every field into a new HashMap under the same names that SubscriptionModelTable declares.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.SubscriptionModel;

public final class SubscriptionModelMapper implements Mapper<SubscriptionModel> {
    public SubscriptionModelMapper() {
    }

    @Override
    public SubscriptionModel b(Map<String, Object> values) {
        SubscriptionModel m = new SubscriptionModel();
        // Only _id is read as a number (cast to Long and narrowed to int). SUBSCRIPTION_ID,
        // BLOG_ID and FEED_ID are read as String, matching their TEXT columns.
        if (values.get("_id") != null) {
            m.setId(((Long)values.get("_id")).intValue());
        }

        if (values.get("SUBSCRIPTION_ID") != null) {
            m.setSubscriptionId((String)values.get("SUBSCRIPTION_ID"));
        }

        if (values.get("BLOG_ID") != null) {
            m.setBlogId((String)values.get("BLOG_ID"));
        }

        if (values.get("BLOG_NAME") != null) {
            m.setBlogName((String)values.get("BLOG_NAME"));
        }

        if (values.get("FEED_ID") != null) {
            m.setFeedId((String)values.get("FEED_ID"));
        }

        if (values.get("URL") != null) {
            m.setUrl((String)values.get("URL"));
        }

        if (values.get("SHOULD_NOTIFY_POSTS") != null) {
            // Each SHOULD_ flag is true only for a stored 1; any other number, including 0, gives
            // false.
            m.setShouldNotifyPosts(((Long)values.get("SHOULD_NOTIFY_POSTS")) == 1L);
        }

        if (values.get("SHOULD_EMAIL_POSTS") != null) {
            m.setShouldEmailPosts(((Long)values.get("SHOULD_EMAIL_POSTS")) == 1L);
        }

        if (values.get("EMAIL_POSTS_FREQUENCY") != null) {
            m.setEmailPostsFrequency((String)values.get("EMAIL_POSTS_FREQUENCY"));
        }

        if (values.get("SHOULD_EMAIL_COMMENTS") != null) {
            m.setShouldEmailComments(((Long)values.get("SHOULD_EMAIL_COMMENTS")) == 1L);
        }

        return m;
    }

    @Override
    public Map<String, Object> a(SubscriptionModel m) {
        Map<String, Object> values = new HashMap<>();
        // All ten keys are written even when a getter returns null. Numbers and flags keep the
        // getters' own types, while b() expects Long for them.
        values.put("_id", m.getId());
        values.put("SUBSCRIPTION_ID", m.getSubscriptionId());
        values.put("BLOG_ID", m.getBlogId());
        values.put("BLOG_NAME", m.getBlogName());
        values.put("FEED_ID", m.getFeedId());
        values.put("URL", m.getUrl());
        values.put("SHOULD_NOTIFY_POSTS", m.getShouldNotifyPosts());
        values.put("SHOULD_EMAIL_POSTS", m.getShouldEmailPosts());
        values.put("EMAIL_POSTS_FREQUENCY", m.getEmailPostsFrequency());
        values.put("SHOULD_EMAIL_COMMENTS", m.getShouldEmailComments());
        return values;
    }
}
