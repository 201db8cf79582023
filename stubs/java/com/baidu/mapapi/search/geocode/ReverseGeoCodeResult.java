// Stand-in for the Baidu Map SDK ReverseGeoCodeResult (unserved library); own code written from the callers.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/** Result of looking up what is at a point: the places nearby. */
public class ReverseGeoCodeResult {
    private final List<PoiInfo> poiList = new ArrayList<>();

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
