/*
 * Wraps the AMap location and geofence clients in one shared instance that reports to a single
 * location listener and a single geofence listener. init must run before startLocation, which
 * requests the location permission group through AndPermission and starts the client once it is
 * granted. addGeoFence lazily creates the geofence client and a broadcast receiver, then adds a
 * circular fence once permission is granted. On an enter or stay event it reverse-geocodes the
 * current fix into a place name and a distance from the fence center. Failures on either path are
 * reported with -1 values, and clearGeoFence tears down the client and receiver.
 */
package com.zentevo.guangxi.student.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 定位工具类
 */

public class HWLocation {
    private static final String TAG = "LocationUtil";
    /**
     * The geofence client's pending intent and the receiver's filter both use this action, so
     * fence events reach the receiver only while the two match.
     */
    public static final String GEO_FENCE_BROADCAST_ACTION = "com.zentevo.hiwill.util.geofence.broadcast";

    /**
     * Each listener field holds one listener; setting it replaces any earlier one, so callbacks go
     * only to the latest.
     */
    private OnLocationListener onLocationListener;
    private OnGeoFenceListener onGeoFenceListener;
    private AMapLocationClient locationClient;
    private GeoFenceClient geoFenceClient;
    private BroadcastReceiver geoFenceReceiver;
    private static HWLocation instance;

    public static HWLocation getInstance() {
        if (instance == null) {
            instance = new HWLocation();
        }

        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        locationClient = new AMapLocationClient(context);
        // Fixes arrive here only after startLocation, and they are dropped when no location
        // listener is set.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (onLocationListener != null) {
                    Log.i(TAG, "onLocationChanged: getLatitude === " + location.getLatitude());
                    Log.i(TAG, "onLocationChanged: getLongitude === " + location.getLongitude());
                    Log.i(TAG, "onLocationChanged: getAddress === " + location.getAddress());
                    onLocationListener.onLocation(location.getLatitude(), location.getLongitude(), location.getAddress());
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High-accuracy mode and the SignIn purpose are set before the option is applied;
        // stopLocation then leaves the client idle until startLocation.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationClient.setLocationOption(option);
        locationClient.stopLocation();
    }

    /**
     * 开始定位
     */
    public void startLocation(Context context) {
        // Without init, nothing is started and the listener gets the failure values -1, -1 and a
        // null address.
        if (locationClient == null) {
            Log.e(TAG, "************************");
            Log.e(TAG, "** 未初始化高德定位");
            Log.e(TAG, "************************");

            if (onLocationListener != null) {
                onLocationListener.onLocation(-1, -1, null);
            }

            return;
        }

        // The rationale step reports failure and shows a toast before continuing the request, so
        // the listener can get a failure and still receive a real fix if the user then grants. A
        // denial shows the toast only for a permanently denied permission.
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale((ctx, permissions, executor) -> {
                    if (onLocationListener != null) {
                        onLocationListener.onLocation(-1, -1, null);
                    }

                    Toast.makeText(ctx, "定位失败，需要您授予定位权限", Toast.LENGTH_SHORT).show();
                    executor.execute();
                })
                .onGranted(permissions -> locationClient.startLocation())
                .onDenied(permissions -> {
                    if (onLocationListener != null) {
                        onLocationListener.onLocation(-1, -1, null);
                    }

                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        Toast.makeText(context, "定位失败，需要您授予定位权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Also drops the location listener, so it has to be set again before the next
        // startLocation.
        if (locationClient != null) {
            locationClient.stopLocation();
        }

        if (onLocationListener != null) {
            onLocationListener = null;
        }
    }

    /**
     * 添加地理围栏
     *
     * @param centerLatitude  围栏中心点纬度
     * @param centerLongitude 围栏中心点经度
     * @param radius          圆形围栏半径。单位：米
     * @param customId        自定义围栏ID
     */
    public void addGeoFence(Context context, double centerLatitude, double centerLongitude, float radius, String customId) {
        // Created once and reused, so each later call adds one more fence to the same client until
        // clearGeoFence.
        if (geoFenceClient == null) {
            geoFenceClient = new GeoFenceClient(context);
            // 侦听进入和停留行为
            geoFenceClient.setActivateAction(5);
            geoFenceClient.createPendingIntent(GEO_FENCE_BROADCAST_ACTION);
        }

        // Registered once, on the context of the first call; clearGeoFence must be given a context
        // that can unregister it.
        if (geoFenceReceiver == null) {
            geoFenceReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The filter also admits connectivity broadcasts, but they fail this action
                    // check and are ignored.
                    if (onGeoFenceListener != null && intent.getAction() != null && intent.getAction().equals(GEO_FENCE_BROADCAST_ACTION)) {
                        Bundle bundle = intent.getExtras();

                        if (bundle != null) {
                            //获取围栏行为：
                            int status = bundle.getInt("event");
                            //获取当前有触发的围栏对象：
                            GeoFence fence = bundle.getParcelable("fence");

                            if (fence != null) {
                                AMapLocation location = fence.getCurrentLocation();

                                // 1：进入，4：停留
                                if (location != null && (status == GeoFence.STATUS_IN || status == 4)) {
                                    doGeocode(context, location.getLatitude(), location.getLongitude(), fence.getCenter());
                                    return;
                                }
                            }
                        }

                        // Any other event, or a missing bundle, fence or location, is reported as
                        // a failure.
                        onGeoFenceListener.onGeoFence(null, -1, -1, -1);
                    }
                }
            };
            // 监听网络状态
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(GEO_FENCE_BROADCAST_ACTION);
            // On API 33 and later the receiver is registered as not exported, so it is not offered
            // broadcasts from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(geoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(geoFenceReceiver, filter);
            }
        }

        // Same permission flow as startLocation, but reporting through the geofence listener; only
        // a grant adds the circular fence with the given center, radius and custom id.
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale((ctx, permissions, executor) -> {
                    onGeoFenceListener.onGeoFence(null, -1, -1, -1);
                    Toast.makeText(ctx, "定位失败，需要您授予定位权限", Toast.LENGTH_SHORT).show();
                    executor.execute();
                })
                .onGranted(permissions -> {
                    DPoint centerPoint = new DPoint();
                    //设置中心点纬度
                    centerPoint.setLatitude(centerLatitude);
                    //设置中心点经度
                    centerPoint.setLongitude(centerLongitude);
                    // 创建一个圆形围栏
                    geoFenceClient.addGeoFence(centerPoint, radius, customId);
                })
                .onDenied(permissions -> {
                    onGeoFenceListener.onGeoFence(null, -1, -1, -1);
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        Toast.makeText(context, "定位失败，需要您授予定位权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    /**
     * Reverse-geocodes the fix from a fence event with a search radius of 10 and the autonavi
     * coordinate type, then reports asynchronously through the geofence listener.
     */
    private void doGeocode(Context context, double lat, double lng, DPoint fenceCenter) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        float radius = 10F;
        String type = "autonavi";
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, radius, type);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only rCode 1000 with at least one POI reports the fence hit. Any other outcome
                // reports the failure, null, -1, -1, -1.
                if (rCode == 1000) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    List<PoiItem> pois = regeocodeAddress.getPois();

                    // The first POI's title becomes the reported address; distance is the
                    // straight-line distance from the fix to the fence center, cast to int, so
                    // 37.8 becomes 37.
                    if (pois.size() > 0) {
                        DPoint fixPoint = new DPoint();
                        fixPoint.setLatitude(lat);
                        fixPoint.setLongitude(lng);
                        int distance = (int) CoordinateConverter.calculateLineDistance(fixPoint, fenceCenter);

                        Log.i(TAG, "onLocationChanged: getLatitude === " + lat);
                        Log.i(TAG, "onLocationChanged: getLongitude === " + lng);
                        Log.i(TAG, "onLocationChanged: getAddress === " + pois.get(0).getTitle());
                        onGeoFenceListener.onGeoFence(pois.get(0).getTitle(), lat, lng, distance);
                        return;
                    }
                }
                onGeoFenceListener.onGeoFence(null, -1, -1, -1);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Returns at once; the result arrives later in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * 删除地理围栏
     */
    public void clearGeoFence(Context context) {
        // Removes all fences and drops the client and receiver, so the next addGeoFence builds a
        // new client and registers a new receiver.
        if (geoFenceClient != null) {
            geoFenceClient.removeGeoFence();
            geoFenceClient = null;
        }
        if (geoFenceReceiver != null) {
            context.unregisterReceiver(geoFenceReceiver);
            geoFenceReceiver = null;
        }

        // Clears the location listener, while the geofence listener stays set.
        if (onLocationListener != null) {
            onLocationListener = null;
        }
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    public void setOnGeoFenceListener(OnGeoFenceListener onGeoFenceListener) {
        this.onGeoFenceListener = onGeoFenceListener;
    }

    /**
     * A failure is delivered as -1 for both coordinates and a null address.
     */
    public interface OnLocationListener {
        void onLocation(double latitude, double longitude, String address);
    }

    /**
     * A failure is delivered as a null address with -1 for both coordinates and the distance.
     */
    public interface OnGeoFenceListener {
        void onGeoFence(String address, double latitude, double longitude, int distance);
    }
}
