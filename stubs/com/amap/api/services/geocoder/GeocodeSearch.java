/*
 * Plain stand-in for the geocoder service (AMap search SDK): answers a reverse geocode from the device's fix.
 * The one place found is titled with the address of the last known GPS fix of Android's LocationManager (its
 * extras "address", as AMapLocation reads it) when that fix is within the query radius (at least 50 m) of the
 * point, else with the point's coordinates as text. The answer (rCode 1000) comes on the main looper.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.Locale;

public class GeocodeSearch {
    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        String title = String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
        Location fix = null;
        try {
            fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException ignored) {
            // no permission: coordinates only
        }
        if (fix != null) {
            float[] distance = new float[1];
            Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), point.getLatitude(), point.getLongitude(), distance);
            if (distance[0] <= Math.max(50f, query.getRadius())) {
                title = new AMapLocation(fix).getAddress();
            }
        }
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(
                Collections.singletonList(new PoiItem(title))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
