// Stand-in for the Baidu Map SDK LatLng (unserved library); own code written from the callers.
package com.baidu.mapapi.model;

/** A point, degrees. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
