/*
 * Builds Actions for category, tag and term work by pairing a payload with a TaxonomyAction
 * constant; the class is stateless and all factories are static. Delete, single-term fetch and
 * push requests, and the deleted and pushed results, all share RemoteTermPayload, so only the
 * constant tells them apart. The single and list fetch results have their own response payloads.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.TaxonomyAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.SiteModel;
import org.wordpress.android.fluxc.model.TermModel;
import org.wordpress.android.fluxc.store.TaxonomyStore;

public final class TaxonomyActionBuilder extends ActionBuilder {
    public static Action<TaxonomyStore.RemoteTermPayload> deleteTerm(TaxonomyStore.RemoteTermPayload payload) {
        return new Action<>(TaxonomyAction.DELETE_TERM, payload);
    }

    public static Action<TaxonomyStore.RemoteTermPayload> deletedTerm(TaxonomyStore.RemoteTermPayload payload) {
        return new Action<>(TaxonomyAction.DELETED_TERM, payload);
    }

    /**
     * Categories and tags are both requested with only the SiteModel, so FETCH_CATEGORIES or
     * FETCH_TAGS is what selects the taxonomy.
     */
    public static Action<SiteModel> fetchCategories(SiteModel payload) {
        return new Action<>(TaxonomyAction.FETCH_CATEGORIES, payload);
    }

    public static Action<SiteModel> fetchTags(SiteModel payload) {
        return new Action<>(TaxonomyAction.FETCH_TAGS, payload);
    }

    public static Action<TaxonomyStore.RemoteTermPayload> fetchTerm(TaxonomyStore.RemoteTermPayload payload) {
        return new Action<>(TaxonomyAction.FETCH_TERM, payload);
    }

    public static Action<TaxonomyStore.FetchTermsPayload> fetchTerms(TaxonomyStore.FetchTermsPayload payload) {
        return new Action<>(TaxonomyAction.FETCH_TERMS, payload);
    }

    /**
     * A single-term result uses FetchTermResponsePayload, not the RemoteTermPayload its fetchTerm
     * request carried.
     */
    public static Action<TaxonomyStore.FetchTermResponsePayload> fetchedTerm(TaxonomyStore.FetchTermResponsePayload payload) {
        return new Action<>(TaxonomyAction.FETCHED_TERM, payload);
    }

    public static Action<TaxonomyStore.FetchTermsResponsePayload> fetchedTerms(TaxonomyStore.FetchTermsResponsePayload payload) {
        return new Action<>(TaxonomyAction.FETCHED_TERMS, payload);
    }

    public static Action<TaxonomyStore.RemoteTermPayload> pushTerm(TaxonomyStore.RemoteTermPayload payload) {
        return new Action<>(TaxonomyAction.PUSH_TERM, payload);
    }

    public static Action<TaxonomyStore.RemoteTermPayload> pushedTerm(TaxonomyStore.RemoteTermPayload payload) {
        return new Action<>(TaxonomyAction.PUSHED_TERM, payload);
    }

    /**
     * Local removal and update carry the TermModel itself rather than a remote payload.
     */
    public static Action<TermModel> removeTerm(TermModel term) {
        return new Action<>(TaxonomyAction.REMOVE_TERM, term);
    }

    /**
     * Payload-free and typed Void, built through the inherited generateNoPayloadAction.
     */
    public static Action<Void> removeAllTerms() {
        return generateNoPayloadAction(TaxonomyAction.REMOVE_ALL_TERMS);
    }

    public static Action<TermModel> updateTerm(TermModel term) {
        return new Action<>(TaxonomyAction.UPDATE_TERM, term);
    }

}
