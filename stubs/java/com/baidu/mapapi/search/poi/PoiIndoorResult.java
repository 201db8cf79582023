// Stand-in for the Baidu Map SDK PoiIndoorResult (unserved library); own code written from the callers.
package com.baidu.mapapi.search.poi;

/** Places found inside a building. */
public class PoiIndoorResult {
}
