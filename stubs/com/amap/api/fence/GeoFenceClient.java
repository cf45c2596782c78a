/*
 * Plain stand-in for the geofence device (AMap location SDK): round fences checked against the fixes of
 * Android's LocationManager (GPS provider; a run sets them with Robolectric's ShadowLocationManager:
 * setLastKnownLocation before the fence is added, simulateLocation to move). On the main looper after
 * fences are added, and on every new fix, the distance from the fix to each centre is measured
 * (CoordinateConverter.calculateLineDistance); distance <= radius is IN (1), else OUT (2); no fix or no
 * permission is LOCFAIL (3). A fence's first status is always broadcast; later changes are broadcast when
 * setActivateAction includes them (IN 1, OUT 2; staying, 4, is not timed). The broadcast is the action given
 * to createPendingIntent, sent to this app, with GeoFence's bundle keys. OUT/LOCFAIL broadcasts of one
 * check go before its IN broadcasts.
 */
package com.amap.api.fence;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private final Runnable check = this::check;
    private int activateAction = GeoFence.STATUS_IN;
    private String action;
    private LocationListener gpsListener;
    private Location fix;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    public void setActivateAction(int activateAction) {
        this.activateAction = activateAction;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void addGeoFence(DPoint center, float radius, String customId) {
        fences.add(new GeoFence(String.valueOf(fences.size() + 1), customId, center, radius));
        if (permitted()) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location known = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            fix = known != null ? known : fix;
            if (gpsListener == null) {
                gpsListener = location -> {
                    fix = location;
                    check();
                };
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, gpsListener, Looper.getMainLooper());
            }
        }
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void removeGeoFence() {
        fences.clear();
        handler.removeCallbacks(check);
        if (gpsListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
            gpsListener = null;
        }
        fix = null;
    }

    private boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void check() {
        AMapLocation current = fix == null ? null : new AMapLocation(fix);
        List<Intent> first = new ArrayList<>();
        List<Intent> last = new ArrayList<>();
        for (GeoFence fence : fences) {
            int status = GeoFence.STATUS_LOCFAIL;
            if (current != null) {
                DPoint here = new DPoint();
                here.setLatitude(current.getLatitude());
                here.setLongitude(current.getLongitude());
                status = CoordinateConverter.calculateLineDistance(here, fence.center) <= fence.radius
                        ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
            }
            if (status == fence.status) {
                continue;
            }
            boolean initial = fence.status == GeoFence.STATUS_UNKNOWN || fence.status == GeoFence.STATUS_LOCFAIL;
            fence.status = status;
            fence.currentLocation = current;
            if (action == null || !(initial || status == GeoFence.STATUS_LOCFAIL || (activateAction & status) != 0)) {
                continue;
            }
            Intent intent = new Intent(action).setPackage(context.getPackageName());
            intent.putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, status);
            intent.putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, fence.customId);
            intent.putExtra(GeoFence.BUNDLE_KEY_FENCEID, fence.fenceId);
            intent.putExtra(GeoFence.BUNDLE_KEY_FENCE, fence.snapshot());
            (status == GeoFence.STATUS_IN ? last : first).add(intent);
        }
        first.addAll(last);
        for (Intent intent : first) {
            context.sendBroadcast(intent);
        }
    }
}
