/*
 * Builds the two Actions for a reader site search: the request wraps a ReaderSearchSitesPayload
 * under READER_SEARCH_SITES, and the outcome wraps a ReaderSearchSitesResponsePayload under
 * READER_SEARCHED_SITES.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.ReaderAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.store.ReaderStore;

public final class ReaderActionBuilder extends ActionBuilder {
    public static Action<ReaderStore.ReaderSearchSitesPayload> searchReaderSites(ReaderStore.ReaderSearchSitesPayload payload) {
        return new Action<>(ReaderAction.READER_SEARCH_SITES, payload);
    }

    /**
     * The response uses a different payload class from the request, so the compiler rejects
     * passing one factory's payload to the other.
     */
    public static Action<ReaderStore.ReaderSearchSitesResponsePayload> searchedReaderSites(ReaderStore.ReaderSearchSitesResponsePayload payload) {
        return new Action<>(ReaderAction.READER_SEARCHED_SITES, payload);
    }

}
