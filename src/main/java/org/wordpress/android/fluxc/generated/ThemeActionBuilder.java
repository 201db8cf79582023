/*
 * Wraps theme requests and results into Actions tagged with ThemeAction constants. Activate,
 * delete and install, and their activated, deleted and installed results, all carry a
 * SiteThemePayload, so request and result differ only in the constant. The three fetch requests
 * take a SiteModel or nothing, and each of their results has its own Fetched payload class. No
 * state is kept between calls.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.ThemeAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.SiteModel;
import org.wordpress.android.fluxc.store.ThemeStore;

public final class ThemeActionBuilder extends ActionBuilder {
    public static Action<ThemeStore.SiteThemePayload> activateTheme(ThemeStore.SiteThemePayload payload) {
        return new Action<>(ThemeAction.ACTIVATE_THEME, payload);
    }

    public static Action<ThemeStore.SiteThemePayload> activatedTheme(ThemeStore.SiteThemePayload payload) {
        return new Action<>(ThemeAction.ACTIVATED_THEME, payload);
    }

    public static Action<ThemeStore.SiteThemePayload> deleteTheme(ThemeStore.SiteThemePayload payload) {
        return new Action<>(ThemeAction.DELETE_THEME, payload);
    }

    public static Action<ThemeStore.SiteThemePayload> deletedTheme(ThemeStore.SiteThemePayload payload) {
        return new Action<>(ThemeAction.DELETED_THEME, payload);
    }

    public static Action<SiteModel> fetchCurrentTheme(SiteModel payload) {
        return new Action<>(ThemeAction.FETCH_CURRENT_THEME, payload);
    }

    public static Action<SiteModel> fetchInstalledThemes(SiteModel payload) {
        return new Action<>(ThemeAction.FETCH_INSTALLED_THEMES, payload);
    }

    /**
     * Takes no site and carries no payload, since the Action is built through the inherited
     * generateNoPayloadAction.
     */
    public static Action<Void> fetchWpComThemes() {
        return generateNoPayloadAction(ThemeAction.FETCH_WP_COM_THEMES);
    }

    public static Action<ThemeStore.FetchedCurrentThemePayload> fetchedCurrentTheme(ThemeStore.FetchedCurrentThemePayload payload) {
        return new Action<>(ThemeAction.FETCHED_CURRENT_THEME, payload);
    }

    /**
     * The installed-themes result uses FetchedSiteThemesPayload, whose name does not match the
     * request method's.
     */
    public static Action<ThemeStore.FetchedSiteThemesPayload> fetchedInstalledThemes(ThemeStore.FetchedSiteThemesPayload payload) {
        return new Action<>(ThemeAction.FETCHED_INSTALLED_THEMES, payload);
    }

    public static Action<ThemeStore.FetchedWpComThemesPayload> fetchedWpComThemes(ThemeStore.FetchedWpComThemesPayload payload) {
        return new Action<>(ThemeAction.FETCHED_WP_COM_THEMES, payload);
    }

    public static Action<ThemeStore.SiteThemePayload> installTheme(ThemeStore.SiteThemePayload payload) {
        return new Action<>(ThemeAction.INSTALL_THEME, payload);
    }

    public static Action<ThemeStore.SiteThemePayload> installedTheme(ThemeStore.SiteThemePayload payload) {
        return new Action<>(ThemeAction.INSTALLED_THEME, payload);
    }

    /**
     * Takes the bare SiteModel whose themes are to be removed, with no wrapper payload.
     */
    public static Action<SiteModel> removeSiteThemes(SiteModel site) {
        return new Action<>(ThemeAction.REMOVE_SITE_THEMES, site);
    }

}
