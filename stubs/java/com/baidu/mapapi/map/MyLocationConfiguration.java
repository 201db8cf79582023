// Stand-in for the Baidu Map SDK MyLocationConfiguration (unserved library); own code written from the callers.
package com.baidu.mapapi.map;

/** How the map's own-location layer is drawn. */
public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;

    /** customMarker: picture for the location dot, or null for the default. */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Object customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
    }
}
