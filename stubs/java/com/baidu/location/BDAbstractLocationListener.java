// Stand-in for the Baidu Location SDK BDAbstractLocationListener (unserved library); own code written from the callers.
package com.baidu.location;

/** Receives location fixes, and diagnostics when no fix can be had. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
