// Stand-in for the Baidu Map SDK MapStatusUpdate (unserved library); own code written from the callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of where the map looks; a null part is left as it was. */
public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(target != null ? target : current.target, zoom != null ? zoom : current.zoom);
    }
}
