// Stand-in for the Baidu Map SDK PoiSortType (unserved library); own code written from the callers.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
