/*
 * Plain stand-in for the geofence device (AMap location SDK): one round fence and, in a broadcast, the fix that
 * triggered it. Broadcast extras: "event" (status), "customId", "fenceid", "fence" (this object).
 */
package com.amap.api.fence;

import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.DPoint;

/**
 * Only getCenter and getCurrentLocation read a fence in this stub, unlike AMap's GeoFence, which
 * also has getters such as getFenceId, getCustomId, getRadius and getStatus. A fix rebuilt from a
 * parcel keeps only latitude, longitude, address and error code, under the GPS provider.
 */
public class GeoFence implements Parcelable {
    public static final String BUNDLE_KEY_FENCESTATUS = "event";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final String BUNDLE_KEY_FENCE = "fence";
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_LOCFAIL = 3;

    final String fenceId;
    final String customId;
    final DPoint center;
    final float radius;
    int status = STATUS_UNKNOWN;
    AMapLocation currentLocation;

    GeoFence(String fenceId, String customId, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.center = center;
        this.radius = radius;
    }

    /** A copy fixed at the time of the broadcast. */
    GeoFence snapshot() {
        GeoFence copy = new GeoFence(fenceId, customId, center, radius);
        copy.status = status;
        copy.currentLocation = currentLocation;
        return copy;
    }

    public DPoint getCenter() {
        return center;
    }

    public AMapLocation getCurrentLocation() {
        return currentLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeDouble(center.getLatitude());
        dest.writeDouble(center.getLongitude());
        dest.writeFloat(radius);
        dest.writeInt(status);
        dest.writeInt(currentLocation == null ? 0 : 1);
        if (currentLocation != null) {
            dest.writeDouble(currentLocation.getLatitude());
            dest.writeDouble(currentLocation.getLongitude());
            dest.writeString(currentLocation.getAddress());
            dest.writeInt(currentLocation.getErrorCode());
        }
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            String fenceId = in.readString();
            String customId = in.readString();
            DPoint center = new DPoint();
            center.setLatitude(in.readDouble());
            center.setLongitude(in.readDouble());
            GeoFence fence = new GeoFence(fenceId, customId, center, in.readFloat());
            fence.status = in.readInt();
            if (in.readInt() == 1) {
                AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
                location.setLatitude(in.readDouble());
                location.setLongitude(in.readDouble());
                location.setAddress(in.readString());
                location.setErrorCode(in.readInt());
                fence.currentLocation = location;
            }
            return fence;
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
