/*
 * Plain stand-in for the location device (AMap location SDK): a fix. Built from an Android Location; its
 * address is the fix's extras string "address" (a run puts it there), else the coordinates as text.
 * A failed fix has errorCode != 0 (12 no location permission, 13 no fix), coordinates 0 and address "".
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

import java.util.Locale;

public class AMapLocation extends Location {
    public static final String ADDRESS_EXTRA = "address";

    private String address = "";
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        String extra = location.getExtras() == null ? null : location.getExtras().getString(ADDRESS_EXTRA);
        address = extra != null && !extra.isEmpty() ? extra
                : String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
    }

    static AMapLocation failed(int errorCode) {
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.errorCode = errorCode;
        return location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
