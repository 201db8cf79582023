/*
 * Turns site requests and their results into Action objects tagged with SiteAction constants, one
 * static factory per constant, with no shared state. Many actions carry a SiteModel or SitesModel
 * directly, a few carry a bare String, and result actions carry response payloads declared in
 * either SiteStore or SiteRestClient. Three factories take no argument and go through the
 * inherited generateNoPayloadAction, which gives Action<Void>. The methods are not kept in request
 * and result order, so a request factory and its completion factory can sit far apart.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.SiteAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.SiteModel;
import org.wordpress.android.fluxc.model.SitesModel;
import org.wordpress.android.fluxc.network.rest.wpcom.site.SiteRestClient;
import org.wordpress.android.fluxc.store.SiteStore;

public final class SiteActionBuilder extends ActionBuilder {
    /**
     * Completion for checkAutomatedTransferEligibility, which appears further down and takes only
     * a SiteModel.
     */
    public static Action<SiteStore.AutomatedTransferEligibilityResponsePayload> checkedAutomatedTransferEligibility(SiteStore.AutomatedTransferEligibilityResponsePayload payload) {
        return new Action<>(SiteAction.CHECKED_AUTOMATED_TRANSFER_ELIGIBILITY, payload);
    }

    public static Action<SiteStore.AutomatedTransferStatusResponsePayload> checkedAutomatedTransferStatus(SiteStore.AutomatedTransferStatusResponsePayload payload) {
        return new Action<>(SiteAction.CHECKED_AUTOMATED_TRANSFER_STATUS, payload);
    }

    /**
     * Result counterpart of isWpComUrl, whose payload class is nested in SiteRestClient rather
     * than SiteStore.
     */
    public static Action<SiteRestClient.IsWPComResponsePayload> checkedIsWpComUrl(SiteRestClient.IsWPComResponsePayload payload) {
        return new Action<>(SiteAction.CHECKED_IS_WPCOM_URL, payload);
    }

    public static Action<SiteStore.NewSitePayload> createNewSite(SiteStore.NewSitePayload payload) {
        return new Action<>(SiteAction.CREATE_NEW_SITE, payload);
    }

    public static Action<SiteRestClient.NewSiteResponsePayload> createdNewSite(SiteRestClient.NewSiteResponsePayload payload) {
        return new Action<>(SiteAction.CREATED_NEW_SITE, payload);
    }

    /**
     * deleteSite, exportSite, fetchSite, removeSite and updateSite all take a plain SiteModel, so
     * the compiler cannot catch a call to the wrong one; only the chosen constant differs.
     */
    public static Action<SiteModel> deleteSite(SiteModel payload) {
        return new Action<>(SiteAction.DELETE_SITE, payload);
    }

    public static Action<SiteRestClient.DeleteSiteResponsePayload> deletedSite(SiteRestClient.DeleteSiteResponsePayload payload) {
        return new Action<>(SiteAction.DELETED_SITE, payload);
    }

    public static Action<SiteModel> exportSite(SiteModel payload) {
        return new Action<>(SiteAction.EXPORT_SITE, payload);
    }

    public static Action<SiteRestClient.ExportSiteResponsePayload> exportedSite(SiteRestClient.ExportSiteResponsePayload payload) {
        return new Action<>(SiteAction.EXPORTED_SITE, payload);
    }

    /**
     * hideSites, showSites and updateSites likewise share SitesModel and differ only in their
     * constant.
     */
    public static Action<SitesModel> hideSites(SitesModel payload) {
        return new Action<>(SiteAction.HIDE_SITES, payload);
    }

    /**
     * The String is passed on unchanged as the payload; no validation or trimming happens here.
     */
    public static Action<String> fetchConnectSiteInfo(String payload) {
        return new Action<>(SiteAction.FETCH_CONNECT_SITE_INFO, payload);
    }

    public static Action<SiteModel> fetchPostFormats(SiteModel payload) {
        return new Action<>(SiteAction.FETCH_POST_FORMATS, payload);
    }

    public static Action<SiteModel> fetchProfileXmlRpc(SiteModel payload) {
        return new Action<>(SiteAction.FETCH_PROFILE_XML_RPC, payload);
    }

    /**
     * Takes no argument; the inherited generateNoPayloadAction builds an Action typed Void with no
     * payload.
     */
    public static Action<Void> fetchSites() {
        return generateNoPayloadAction(SiteAction.FETCH_SITES);
    }

    public static Action<SiteModel> fetchSite(SiteModel payload) {
        return new Action<>(SiteAction.FETCH_SITE, payload);
    }

    public static Action<SiteStore.RefreshSitesXMLRPCPayload> fetchSitesXmlRpc(SiteStore.RefreshSitesXMLRPCPayload payload) {
        return new Action<>(SiteAction.FETCH_SITES_XML_RPC, payload);
    }

    public static Action<SiteStore.InitiateAutomatedTransferPayload> initiateAutomatedTransfer(SiteStore.InitiateAutomatedTransferPayload payload) {
        return new Action<>(SiteAction.INITIATE_AUTOMATED_TRANSFER, payload);
    }

    public static Action<SiteStore.InitiateAutomatedTransferResponsePayload> initiatedAutomatedTransfer(SiteStore.InitiateAutomatedTransferResponsePayload payload) {
        return new Action<>(SiteAction.INITIATED_AUTOMATED_TRANSFER, payload);
    }

    /**
     * Takes a plain String, like fetchConnectSiteInfo and fetchWpComSiteByUrl; the answer returns
     * through checkedIsWpComUrl as an IsWPComResponsePayload.
     */
    public static Action<String> isWpComUrl(String payload) {
        return new Action<>(SiteAction.IS_WPCOM_URL, payload);
    }

    public static Action<SiteModel> removeSite(SiteModel payload) {
        return new Action<>(SiteAction.REMOVE_SITE, payload);
    }

    public static Action<Void> removeAllSites() {
        return generateNoPayloadAction(SiteAction.REMOVE_ALL_SITES);
    }

    /**
     * Uses the same payload-free form as fetchSites and removeAllSites.
     */
    public static Action<Void> removeWpComAndJetpackSites() {
        return generateNoPayloadAction(SiteAction.REMOVE_WPCOM_AND_JETPACK_SITES);
    }

    public static Action<SitesModel> showSites(SitesModel payload) {
        return new Action<>(SiteAction.SHOW_SITES, payload);
    }

    public static Action<SiteStore.SuggestDomainsPayload> suggestDomains(SiteStore.SuggestDomainsPayload payload) {
        return new Action<>(SiteAction.SUGGEST_DOMAINS, payload);
    }

    public static Action<SiteStore.SuggestDomainsResponsePayload> suggestedDomains(SiteStore.SuggestDomainsResponsePayload payload) {
        return new Action<>(SiteAction.SUGGESTED_DOMAINS, payload);
    }

    public static Action<SiteModel> updateSite(SiteModel payload) {
        return new Action<>(SiteAction.UPDATE_SITE, payload);
    }

    public static Action<SitesModel> updateSites(SitesModel payload) {
        return new Action<>(SiteAction.UPDATE_SITES, payload);
    }

    /**
     * The eligibility and status checks start from a plain SiteModel, and their results return
     * through the checked factories near the top of the class with dedicated response payloads.
     */
    public static Action<SiteModel> checkAutomatedTransferEligibility(SiteModel payload) {
        return new Action<>(SiteAction.CHECK_AUTOMATED_TRANSFER_ELIGIBILITY, payload);
    }

    public static Action<SiteModel> checkAutomatedTransferStatus(SiteModel payload) {
        return new Action<>(SiteAction.CHECK_AUTOMATED_TRANSFER_STATUS, payload);
    }

    public static Action<String> fetchWpComSiteByUrl(String payload) {
        return new Action<>(SiteAction.FETCH_WPCOM_SITE_BY_URL, payload);
    }

    public static Action<SiteRestClient.FetchWPComSiteResponsePayload> fetchedWpComSiteByUrl(SiteRestClient.FetchWPComSiteResponsePayload payload) {
        return new Action<>(SiteAction.FETCHED_WPCOM_SITE_BY_URL, payload);
    }

    public static Action<SiteModel> fetchUserRoles(SiteModel payload) {
        return new Action<>(SiteAction.FETCH_USER_ROLES, payload);
    }

    public static Action<SiteStore.FetchedPostFormatsPayload> fetchedPostFormats(SiteStore.FetchedPostFormatsPayload payload) {
        return new Action<>(SiteAction.FETCHED_POST_FORMATS, payload);
    }

    public static Action<SiteStore.ConnectSiteInfoPayload> fetchedConnectSiteInfo(SiteStore.ConnectSiteInfoPayload payload) {
        return new Action<>(SiteAction.FETCHED_CONNECT_SITE_INFO, payload);
    }

    /**
     * The result of fetchProfileXmlRpc is a SiteModel, the same type as the request, so only
     * FETCHED_PROFILE_XML_RPC separates the two.
     */
    public static Action<SiteModel> fetchedProfileXmlRpc(SiteModel payload) {
        return new Action<>(SiteAction.FETCHED_PROFILE_XML_RPC, payload);
    }

    /**
     * fetchedSitesXmlRpc and fetchedSites both carry a SitesModel, while their requests differ:
     * fetchSitesXmlRpc takes a RefreshSitesXMLRPCPayload and fetchSites takes nothing.
     */
    public static Action<SitesModel> fetchedSitesXmlRpc(SitesModel payload) {
        return new Action<>(SiteAction.FETCHED_SITES_XML_RPC, payload);
    }

    public static Action<SitesModel> fetchedSites(SitesModel payload) {
        return new Action<>(SiteAction.FETCHED_SITES, payload);
    }

    public static Action<SiteStore.FetchedUserRolesPayload> fetchedUserRoles(SiteStore.FetchedUserRolesPayload payload) {
        return new Action<>(SiteAction.FETCHED_USER_ROLES, payload);
    }

}
