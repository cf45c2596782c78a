/*
 * Describes one attendance slot: its start and end times as both longs and display strings, a
 * record flag, a valid distance, the list of allowed locations, and the sign-in and sign-out
 * records tied to it. Fields are plain storage with no derivation, so the long and string forms of
 * each time are set independently and nothing keeps them in agreement.
 */
package com.zentevo.guangxi.student.bean.item;

import com.zentevo.guangxi.student.bean.AttendRecord;

import java.util.ArrayList;

/**
 * 考勤记录
 */

public class ItemAttendRecord {
    private long startTime;
    private long endTime;
    private String startTimeStr;
    private String endTimeStr;
    private int recordFlag;
    /**
     * Raw int kept under the name integer; this class gives it no meaning.
     */
    private int integer;
    private int validDistance;
    /**
     * Kept by reference: setLocationList stores the caller's list itself, so later changes to that
     * list show through getLocationList.
     */
    private ArrayList<ItemAttendLocation> locationList;
    /**
     * Each side holds a whole AttendRecord and stays null until its setter is called.
     */
    private AttendRecord signInRecord;
    private AttendRecord signOutRecord;

    public int getValidDistance() {
        return validDistance;
    }

    /**
     * The setters for validDistance, locationList, recordFlag and the two time strings return this
     * for chaining; setStartTime, setEndTime, setInteger and the record setters return void and so
     * end any chain.
     */
    public ItemAttendRecord setValidDistance(int validDistance) {
        this.validDistance = validDistance;
        return this;
    }

    public ArrayList<ItemAttendLocation> getLocationList() {
        return locationList;
    }

    public ItemAttendRecord setLocationList(ArrayList<ItemAttendLocation> locationList) {
        this.locationList = locationList;
        return this;
    }

    public int getRecordFlag() {
        return recordFlag;
    }

    public ItemAttendRecord setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
        return this;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public ItemAttendRecord setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
        return this;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public ItemAttendRecord setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getInteger() {
        return integer;
    }

    public void setInteger(int integer) {
        this.integer = integer;
    }


    public AttendRecord getSignInRecord() {
        return signInRecord;
    }

    public void setSignInRecord(AttendRecord signInRecord) {
        this.signInRecord = signInRecord;
    }

    public AttendRecord getSignOutRecord() {
        return signOutRecord;
    }

    public void setSignOutRecord(AttendRecord signOutRecord) {
        this.signOutRecord = signOutRecord;
    }
}
