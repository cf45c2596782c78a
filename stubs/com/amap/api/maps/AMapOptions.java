/* Plain stand-in for the map renderer (AMap 3D map SDK): the map's start settings, which a map that draws nothing ignores. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {
    public AMapOptions camera(CameraPosition camera) {
        return this;
    }
}
