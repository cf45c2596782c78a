/*
 * Plain stand-in for the location device (AMap location SDK): takes its fixes from Android's LocationManager
 * (GPS provider). A run sets the fix with Robolectric's ShadowLocationManager (setLastKnownLocation(GPS, loc)
 * before locating, or simulateLocation(loc) while waiting), optionally with the address in the Location's
 * extras ("address"). The app asks for the SignIn purpose, i.e. one fix per startLocation(): the last known GPS
 * fix, else the next one within 30 s, else a failed fix (errorCode 13); without location permission errorCode 12.
 * The listener is called on the main thread.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final long TIMEOUT_MS = 30000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private LocationListener gpsListener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler.post(() -> report(AMapLocation.failed(12)));
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix != null) {
            handler.post(() -> report(new AMapLocation(fix)));
            return;
        }
        gpsListener = location -> {
            stopLocation();
            report(new AMapLocation(location));
        };
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, gpsListener, Looper.getMainLooper());
        handler.postDelayed(() -> {
            stopLocation();
            report(AMapLocation.failed(13));
        }, TIMEOUT_MS);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
        if (gpsListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
            gpsListener = null;
        }
    }

    private void report(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
