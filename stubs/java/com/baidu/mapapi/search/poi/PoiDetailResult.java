// Stand-in for the Baidu Map SDK PoiDetailResult (unserved library); own code written from the callers.
package com.baidu.mapapi.search.poi;

/** Details of one place. */
public class PoiDetailResult {
}
