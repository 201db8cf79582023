// Stand-in for the Baidu Map SDK PoiInfo (unserved library); own code written from the callers.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place found by a search. */
public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
