// Stand-in for the Baidu Map SDK PoiSearch (unserved library); own code written from the callers.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

/** Searches places. There is no map service here: every answer (on the main thread) lists no places. */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        answerEmpty();
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        answerEmpty();
        return true;
    }

    private void answerEmpty() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
