// Stand-in for the Baidu Location SDK LocationClient (unserved library); own code written from the callers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location requests. There is no location service here: start() delivers no fix; listeners that
 * take diagnostics are told that locating failed.
 */
public class LocationClient {
    /** locType reported when no fix could be had. */
    public static final int TYPE_SERVER_ERROR = 167;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption locOption) {
        this.locOption = locOption;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocDiagnosticMessage(TYPE_SERVER_ERROR, 0, "no location service");
            }
        });
    }

    public void stop() {
        started = false;
    }
}
