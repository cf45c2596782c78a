/* Plain stand-in for the map renderer (AMap 3D map SDK): a marker icon; keeps the view it was made from, unrendered. */
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
