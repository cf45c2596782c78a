/* Plain stand-in for the map renderer (AMap 3D map SDK): places markers that it does not draw. */
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }
}
