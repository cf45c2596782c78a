/* Plain stand-in for the map renderer (AMap 3D map SDK): makes marker icons (nothing is rendered). */
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
