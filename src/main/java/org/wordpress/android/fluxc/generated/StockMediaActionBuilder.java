/*
 * Wraps stock media list requests and results into Actions: fetchStockMedia tags a
 * FetchStockMediaListPayload with FETCH_STOCK_MEDIA, and fetchedStockMedia tags the
 * FetchedStockMediaListPayload result with FETCHED_STOCK_MEDIA.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.StockMediaAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.store.StockMediaStore;

public final class StockMediaActionBuilder extends ActionBuilder {
    public static Action<StockMediaStore.FetchStockMediaListPayload> fetchStockMedia(StockMediaStore.FetchStockMediaListPayload payload) {
        return new Action<>(StockMediaAction.FETCH_STOCK_MEDIA, payload);
    }

    /**
     * Uses a payload class separate from the request's, so a result cannot be passed to the
     * request factory.
     */
    public static Action<StockMediaStore.FetchedStockMediaListPayload> fetchedStockMedia(StockMediaStore.FetchedStockMediaListPayload payload) {
        return new Action<>(StockMediaAction.FETCHED_STOCK_MEDIA, payload);
    }

}
