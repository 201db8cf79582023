/*
 * Describes the SubscriptionModel table: constants name its columns, and the overridden methods
 * return the model class, a constant true flag, the table name and the CREATE TABLE statement. The
 * constants must stay in step with the column names in that statement.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.TableClass;

import org.wordpress.android.fluxc.model.SubscriptionModel;

public final class SubscriptionModelTable implements TableClass {
    public static final String ID = "_id";
    public static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
    public static final String BLOG_ID = "BLOG_ID";
    public static final String BLOG_NAME = "BLOG_NAME";
    /**
     * FEED_ID and URL form the UNIQUE key, so two rows with the same feed and URL conflict. A NULL
     * in either column never clashes, under SQLite's UNIQUE rules.
     */
    public static final String FEED_ID = "FEED_ID";
    public static final String URL = "URL";
    public static final String SHOULD_NOTIFY_POSTS = "SHOULD_NOTIFY_POSTS";
    public static final String SHOULD_EMAIL_POSTS = "SHOULD_EMAIL_POSTS";
    public static final String EMAIL_POSTS_FREQUENCY = "EMAIL_POSTS_FREQUENCY";
    public static final String SHOULD_EMAIL_COMMENTS = "SHOULD_EMAIL_COMMENTS";

    public SubscriptionModelTable() {
    }

    @Override
    public Class<? extends Identifiable> d() {
        return SubscriptionModel.class;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        return "SubscriptionModel";
    }

    @Override
    public String c() {
        // Every id column here is TEXT, so ids compare as strings: "07" and "7" count as different
        // values.
        return "CREATE TABLE SubscriptionModel (_id INTEGER PRIMARY KEY AUTOINCREMENT,SUBSCRIPTION_ID TEXT,BLOG_ID TEXT,BLOG_NAME TEXT,FEED_ID TEXT,URL TEXT,SHOULD_NOTIFY_POSTS INTEGER,SHOULD_EMAIL_POSTS INTEGER,EMAIL_POSTS_FREQUENCY TEXT,SHOULD_EMAIL_COMMENTS INTEGER,UNIQUE (FEED_ID, URL))";
    }
}
