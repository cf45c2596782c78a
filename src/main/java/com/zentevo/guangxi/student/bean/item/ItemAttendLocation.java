/*
 * Read-only, serializable record of one attendance location: ID, latitude and longitude, and
 * address. No constructor or setter assigns the fields here.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;

/**
 * 考勤地点
 */
public class ItemAttendLocation implements Serializable {
    private String id;//地点ID
    /**
     * Unset doubles default to 0.0, so a missing coordinate reads the same as a real zero.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String address;//地址

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
