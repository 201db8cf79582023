/*
 * Creates typed plugin Actions, each method wrapping its argument with one PluginAction constant
 * and holding no state. The configure, delete, install and update operations on a site plugin each
 * declare one request payload type and a different past-tense payload type. Fetching and searching
 * the plugin directory follow the same pattern. fetchWPOrgPlugin instead takes a bare String, and
 * removeSitePlugins takes a SiteModel, and no method here uses the no-payload helper.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.PluginAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.SiteModel;
import org.wordpress.android.fluxc.store.PluginStore;

public final class PluginActionBuilder extends ActionBuilder {
    /**
     * The payload is handed to the Action as given, and this method adds no validation or null
     * check.
     */
    public static Action<PluginStore.ConfigureSitePluginPayload> configureSitePlugin(
            PluginStore.ConfigureSitePluginPayload payload) {
        return new Action<>(PluginAction.CONFIGURE_SITE_PLUGIN, payload);
    }

    public static Action<PluginStore.ConfiguredSitePluginPayload> configuredSitePlugin(
            PluginStore.ConfiguredSitePluginPayload payload) {
        return new Action<>(PluginAction.CONFIGURED_SITE_PLUGIN, payload);
    }

    /**
     * Deleting takes DeleteSitePluginPayload, and deletedSitePlugin takes
     * DeletedSitePluginPayload, so the request and its result never share a declared type.
     */
    public static Action<PluginStore.DeleteSitePluginPayload> deleteSitePlugin(
            PluginStore.DeleteSitePluginPayload payload) {
        return new Action<>(PluginAction.DELETE_SITE_PLUGIN, payload);
    }

    public static Action<PluginStore.DeletedSitePluginPayload> deletedSitePlugin(
            PluginStore.DeletedSitePluginPayload payload) {
        return new Action<>(PluginAction.DELETED_SITE_PLUGIN, payload);
    }

    public static Action<PluginStore.FetchPluginDirectoryPayload> fetchPluginDirectory(
            PluginStore.FetchPluginDirectoryPayload payload) {
        return new Action<>(PluginAction.FETCH_PLUGIN_DIRECTORY, payload);
    }

    /**
     * Takes a bare String and passes it on without any check, while the matching past-tense method
     * takes the typed FetchedWPOrgPluginPayload.
     */
    public static Action<String> fetchWPOrgPlugin(String payload) {
        return new Action<>(PluginAction.FETCH_WPORG_PLUGIN, payload);
    }

    public static Action<PluginStore.FetchedPluginDirectoryPayload> fetchedPluginDirectory(
            PluginStore.FetchedPluginDirectoryPayload payload) {
        return new Action<>(PluginAction.FETCHED_PLUGIN_DIRECTORY, payload);
    }

    public static Action<PluginStore.FetchedWPOrgPluginPayload> fetchedWPOrgPlugin(
            PluginStore.FetchedWPOrgPluginPayload payload) {
        return new Action<>(PluginAction.FETCHED_WPORG_PLUGIN, payload);
    }

    /**
     * Install uses InstallSitePluginPayload for the request and InstalledSitePluginPayload for the
     * result, just as configure, delete and update do with their own pairs.
     */
    public static Action<PluginStore.InstallSitePluginPayload> installSitePlugin(
            PluginStore.InstallSitePluginPayload payload) {
        return new Action<>(PluginAction.INSTALL_SITE_PLUGIN, payload);
    }

    public static Action<PluginStore.InstalledSitePluginPayload> installedSitePlugin(
            PluginStore.InstalledSitePluginPayload payload) {
        return new Action<>(PluginAction.INSTALLED_SITE_PLUGIN, payload);
    }

    /**
     * Takes the whole SiteModel as payload, and no per-plugin payload type is involved.
     */
    public static Action<SiteModel> removeSitePlugins(SiteModel payload) {
        return new Action<>(PluginAction.REMOVE_SITE_PLUGINS, payload);
    }

    /**
     * Searching and fetching the plugin directory take separate payload types, as do their
     * past-tense results.
     */
    public static Action<PluginStore.SearchPluginDirectoryPayload> searchPluginDirectory(
            PluginStore.SearchPluginDirectoryPayload payload) {
        return new Action<>(PluginAction.SEARCH_PLUGIN_DIRECTORY, payload);
    }

    public static Action<PluginStore.SearchedPluginDirectoryPayload> searchedPluginDirectory(
            PluginStore.SearchedPluginDirectoryPayload payload) {
        return new Action<>(PluginAction.SEARCHED_PLUGIN_DIRECTORY, payload);
    }

    /**
     * UpdateSitePluginPayload and UpdatedSitePluginPayload are distinct types. The constant chosen
     * here, UPDATE_SITE_PLUGIN rather than UPDATED_SITE_PLUGIN, is what marks this Action as the
     * request.
     */
    public static Action<PluginStore.UpdateSitePluginPayload> updateSitePlugin(
            PluginStore.UpdateSitePluginPayload payload) {
        return new Action<>(PluginAction.UPDATE_SITE_PLUGIN, payload);
    }

    public static Action<PluginStore.UpdatedSitePluginPayload> updatedSitePlugin(
            PluginStore.UpdatedSitePluginPayload payload) {
        return new Action<>(PluginAction.UPDATED_SITE_PLUGIN, payload);
    }
}
