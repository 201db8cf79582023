// Stand-in for the Baidu Location SDK BDLocationListener (unserved library); own code written from the callers.
package com.baidu.location;

/** Receives location fixes. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
