// Stand-in for the Baidu Location SDK BDLocation (unserved library); own code written from the callers.
package com.baidu.location;

/** One location fix. */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String city;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius, metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading, degrees clockwise from north. */
    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
