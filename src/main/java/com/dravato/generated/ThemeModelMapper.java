/*
 * Converts between a ThemeModel and a map keyed by the column names that ThemeModelTable declares,
 * pulled in through the static import. b builds a fresh model from a row map and calls a setter
 * only for keys whose value is non-null, so absent or NULL columns leave the model's own initial
 * value in place. a goes the other way: it puts each getter result into a new HashMap under its
 * column name. The same constants also build the CREATE TABLE text in ThemeModelTable.
 */
package com.dravato.generated;

import static com.dravato.generated.ThemeModelTable.*;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.ThemeModel;

public final class ThemeModelMapper implements Mapper<ThemeModel> {
    @Override
    public org.wordpress.android.fluxc.model.ThemeModel b(Map<String, Object> args) {
        org.wordpress.android.fluxc.model.ThemeModel model = new org.wordpress.android.fluxc.model.ThemeModel();
        if (args.get(ID) != null) {
            model.setId(((Long) args.get(ID)).intValue());
        }
        if (args.get(LOCAL_SITE_ID) != null) {
            model.setLocalSiteId(((Long) args.get(LOCAL_SITE_ID)).intValue());
        }
        // Text columns are cast straight to String. A missing or NULL entry skips the setter
        // rather than passing null to it.
        if (args.get(THEME_ID) != null) {
            model.setThemeId((String) args.get(THEME_ID));
        }
        if (args.get(NAME) != null) {
            model.setName((String) args.get(NAME));
        }
        if (args.get(DESCRIPTION) != null) {
            model.setDescription((String) args.get(DESCRIPTION));
        }
        if (args.get(SLUG) != null) {
            model.setSlug((String) args.get(SLUG));
        }
        if (args.get(VERSION) != null) {
            model.setVersion((String) args.get(VERSION));
        }
        if (args.get(AUTHOR_NAME) != null) {
            model.setAuthorName((String) args.get(AUTHOR_NAME));
        }
        if (args.get(AUTHOR_URL) != null) {
            model.setAuthorUrl((String) args.get(AUTHOR_URL));
        }
        if (args.get(THEME_URL) != null) {
            model.setThemeUrl((String) args.get(THEME_URL));
        }
        if (args.get(SCREENSHOT_URL) != null) {
            model.setScreenshotUrl((String) args.get(SCREENSHOT_URL));
        }
        if (args.get(DEMO_URL) != null) {
            model.setDemoUrl((String) args.get(DEMO_URL));
        }
        if (args.get(DOWNLOAD_URL) != null) {
            model.setDownloadUrl((String) args.get(DOWNLOAD_URL));
        }
        if (args.get(STYLESHEET) != null) {
            model.setStylesheet((String) args.get(STYLESHEET));
        }
        if (args.get(PRICE_TEXT) != null) {
            model.setPriceText((String) args.get(PRICE_TEXT));
        }
        // Flags are stored as INTEGER and count as true only when the value is exactly 1. A stored
        // 1 gives true, while 0, 2 or -1 all give false.
        if (args.get(FREE) != null) {
            model.setFree(((Long) args.get(FREE)).longValue() == ((long) 1));
        }
        if (args.get(MOBILE_FRIENDLY_CATEGORY_SLUG) != null) {
            model.setMobileFriendlyCategorySlug((String) args.get(MOBILE_FRIENDLY_CATEGORY_SLUG));
        }
        if (args.get(ACTIVE) != null) {
            model.setActive(((Long) args.get(ACTIVE)).longValue() == ((long) 1));
        }
        if (args.get(AUTO_UPDATE) != null) {
            model.setAutoUpdate(((Long) args.get(AUTO_UPDATE)).longValue() == ((long) 1));
        }
        if (args.get(AUTO_UPDATE_TRANSLATION) != null) {
            model.setAutoUpdateTranslation(((Long) args.get(AUTO_UPDATE_TRANSLATION)).longValue() == ((long) 1));
        }
        if (args.get(IS_WP_COM_THEME) != null) {
            model.setIsWpComTheme(((Long) args.get(IS_WP_COM_THEME)).longValue() == ((long) 1));
        }
        return model;
    }

    @Override
    public Map<String, Object> a(org.wordpress.android.fluxc.model.ThemeModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put(ID, model.getId());
        map.put(LOCAL_SITE_ID, model.getLocalSiteId());
        map.put(THEME_ID, model.getThemeId());
        map.put(NAME, model.getName());
        map.put(DESCRIPTION, model.getDescription());
        map.put(SLUG, model.getSlug());
        map.put(VERSION, model.getVersion());
        map.put(AUTHOR_NAME, model.getAuthorName());
        map.put(AUTHOR_URL, model.getAuthorUrl());
        map.put(THEME_URL, model.getThemeUrl());
        map.put(SCREENSHOT_URL, model.getScreenshotUrl());
        map.put(DEMO_URL, model.getDemoUrl());
        map.put(DOWNLOAD_URL, model.getDownloadUrl());
        map.put(STYLESHEET, model.getStylesheet());
        map.put(PRICE_TEXT, model.getPriceText());
        // The flag getters' results go in as returned. b reads these same keys back as Long and
        // compares them with 1, so the stored value must come out as the integer 1 or 0 for a
        // round trip to keep the flag.
        map.put(FREE, model.getFree());
        map.put(MOBILE_FRIENDLY_CATEGORY_SLUG, model.getMobileFriendlyCategorySlug());
        map.put(ACTIVE, model.getActive());
        map.put(AUTO_UPDATE, model.getAutoUpdate());
        map.put(AUTO_UPDATE_TRANSLATION, model.getAutoUpdateTranslation());
        map.put(IS_WP_COM_THEME, model.isWpComTheme());
        return map;
    }
}
