/* Plain stand-in for the map renderer (AMap 3D map SDK): an empty FrameLayout holding an AMap. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context, AMapOptions options) {
        super(context);
        map = new AMap();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }
}
