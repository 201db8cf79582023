/*
 * Converts between a WPOrgPluginModel and a map keyed by WPOrgPluginModelTable's column names. b
 * creates a new model and copies each non-null entry through the matching setter, so keys that are
 * absent or NULL leave the model's initial values untouched. a builds a new HashMap that holds
 * each getter result under its column name. Text columns pass through as String, while the key and
 * the seven count columns arrive as Long and are narrowed to int.
 */
package com.dravato.generated;

import static com.dravato.generated.WPOrgPluginModelTable.*;

import com.yarolegovich.wellsql.core.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.fluxc.model.plugin.WPOrgPluginModel;

public final class WPOrgPluginModelMapper implements Mapper<WPOrgPluginModel> {
    @Override
    public org.wordpress.android.fluxc.model.plugin.WPOrgPluginModel b(Map<String, Object> args) {
        org.wordpress.android.fluxc.model.plugin.WPOrgPluginModel model = new org.wordpress.android.fluxc.model.plugin.WPOrgPluginModel();
        if (args.get(ID) != null) {
            model.setId(((Long) args.get(ID)).intValue());
        }
        if (args.get(AUTHOR_AS_HTML) != null) {
            model.setAuthorAsHtml((String) args.get(AUTHOR_AS_HTML));
        }
        if (args.get(AUTHOR_NAME) != null) {
            model.setAuthorName((String) args.get(AUTHOR_NAME));
        }
        if (args.get(BANNER) != null) {
            model.setBanner((String) args.get(BANNER));
        }
        if (args.get(DESCRIPTION_AS_HTML) != null) {
            model.setDescriptionAsHtml((String) args.get(DESCRIPTION_AS_HTML));
        }
        if (args.get(DISPLAY_NAME) != null) {
            model.setDisplayName((String) args.get(DISPLAY_NAME));
        }
        if (args.get(FAQ_AS_HTML) != null) {
            model.setFaqAsHtml((String) args.get(FAQ_AS_HTML));
        }
        if (args.get(HOMEPAGE_URL) != null) {
            model.setHomepageUrl((String) args.get(HOMEPAGE_URL));
        }
        if (args.get(ICON) != null) {
            model.setIcon((String) args.get(ICON));
        }
        if (args.get(INSTALLATION_INSTRUCTIONS_AS_HTML) != null) {
            model.setInstallationInstructionsAsHtml(
                    (String) args.get(INSTALLATION_INSTRUCTIONS_AS_HTML));
        }
        if (args.get(LAST_UPDATED) != null) {
            model.setLastUpdated((String) args.get(LAST_UPDATED));
        }
        // RATING is a text column, so it is handed over unparsed; the star counts below are
        // separate integer columns.
        if (args.get(RATING) != null) {
            model.setRating((String) args.get(RATING));
        }
        if (args.get(REQUIRED_WORD_PRESS_VERSION) != null) {
            model.setRequiredWordPressVersion((String) args.get(REQUIRED_WORD_PRESS_VERSION));
        }
        if (args.get(SLUG) != null) {
            model.setSlug((String) args.get(SLUG));
        }
        if (args.get(VERSION) != null) {
            model.setVersion((String) args.get(VERSION));
        }
        if (args.get(WHATS_NEW_AS_HTML) != null) {
            model.setWhatsNewAsHtml((String) args.get(WHATS_NEW_AS_HTML));
        }
        // Counts are narrowed with intValue, which drops the high 32 bits, so a stored 3000000000
        // comes back as -1294967296.
        if (args.get(DOWNLOAD_COUNT) != null) {
            model.setDownloadCount(((Long) args.get(DOWNLOAD_COUNT)).intValue());
        }
        // The total is read as stored. Nothing here checks it against the sum of the five star
        // counts that follow.
        if (args.get(NUMBER_OF_RATINGS) != null) {
            model.setNumberOfRatings(((Long) args.get(NUMBER_OF_RATINGS)).intValue());
        }
        if (args.get(NUMBER_OF_RATINGS_OF_ONE) != null) {
            model.setNumberOfRatingsOfOne(((Long) args.get(NUMBER_OF_RATINGS_OF_ONE)).intValue());
        }
        if (args.get(NUMBER_OF_RATINGS_OF_TWO) != null) {
            model.setNumberOfRatingsOfTwo(((Long) args.get(NUMBER_OF_RATINGS_OF_TWO)).intValue());
        }
        if (args.get(NUMBER_OF_RATINGS_OF_THREE) != null) {
            model.setNumberOfRatingsOfThree(((Long) args.get(NUMBER_OF_RATINGS_OF_THREE)).intValue());
        }
        if (args.get(NUMBER_OF_RATINGS_OF_FOUR) != null) {
            model.setNumberOfRatingsOfFour(((Long) args.get(NUMBER_OF_RATINGS_OF_FOUR)).intValue());
        }
        if (args.get(NUMBER_OF_RATINGS_OF_FIVE) != null) {
            model.setNumberOfRatingsOfFive(((Long) args.get(NUMBER_OF_RATINGS_OF_FIVE)).intValue());
        }
        return model;
    }

    @Override
    public Map<String, Object> a(org.wordpress.android.fluxc.model.plugin.WPOrgPluginModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put(ID, model.getId());
        map.put(AUTHOR_AS_HTML, model.getAuthorAsHtml());
        map.put(AUTHOR_NAME, model.getAuthorName());
        map.put(BANNER, model.getBanner());
        map.put(DESCRIPTION_AS_HTML, model.getDescriptionAsHtml());
        map.put(DISPLAY_NAME, model.getDisplayName());
        map.put(FAQ_AS_HTML, model.getFaqAsHtml());
        map.put(HOMEPAGE_URL, model.getHomepageUrl());
        map.put(ICON, model.getIcon());
        map.put(INSTALLATION_INSTRUCTIONS_AS_HTML, model.getInstallationInstructionsAsHtml());
        map.put(LAST_UPDATED, model.getLastUpdated());
        map.put(RATING, model.getRating());
        map.put(REQUIRED_WORD_PRESS_VERSION, model.getRequiredWordPressVersion());
        // SLUG is written like any other column, but the table's UNIQUE (SLUG) clause means an
        // inserted map whose slug matches an existing row's slug breaks that constraint.
        map.put(SLUG, model.getSlug());
        map.put(VERSION, model.getVersion());
        map.put(WHATS_NEW_AS_HTML, model.getWhatsNewAsHtml());
        // Counts go in as the getters return them. b reads them back as Long, so the stored
        // integer must come out as a Long for a round trip to succeed.
        map.put(DOWNLOAD_COUNT, model.getDownloadCount());
        map.put(NUMBER_OF_RATINGS, model.getNumberOfRatings());
        map.put(NUMBER_OF_RATINGS_OF_ONE, model.getNumberOfRatingsOfOne());
        map.put(NUMBER_OF_RATINGS_OF_TWO, model.getNumberOfRatingsOfTwo());
        map.put(NUMBER_OF_RATINGS_OF_THREE, model.getNumberOfRatingsOfThree());
        map.put(NUMBER_OF_RATINGS_OF_FOUR, model.getNumberOfRatingsOfFour());
        map.put(NUMBER_OF_RATINGS_OF_FIVE, model.getNumberOfRatingsOfFive());
        return map;
    }
}
