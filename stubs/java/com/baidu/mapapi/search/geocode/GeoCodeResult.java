// Stand-in for the Baidu Map SDK GeoCodeResult (unserved library); own code written from the callers.
package com.baidu.mapapi.search.geocode;

/** Result of turning an address into a point. */
public class GeoCodeResult {
}
