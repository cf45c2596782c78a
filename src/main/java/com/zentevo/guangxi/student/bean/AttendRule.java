/*
 * Holds an attendance rule: how attendance is taken, the allowed locations and their valid
 * distance, the weekday string, a holiday flag, and how early or late a punch may be. Every field
 * has a plain getter and setter that store values unchecked. Units come from the field comments:
 * validDistance is in metres, and signAdvance and signDelay are in minutes, so signAdvance 10
 * means ten minutes.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemAttendLocation;

import java.util.ArrayList;

public class AttendRule {
    private String id;//考勤规则Id
    private int attendanceType;//考勤方式：0-不需要打卡 1-电子打卡，2-人脸识别
    private String name;//规则名称（考勤组名称）
    private String description;//考勤描述
    /**
     * The weekday set is kept as one raw String, and its format is neither parsed nor checked
     * here.
     */
    private String weekdays;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show through getLocationList.
     */
    private ArrayList<ItemAttendLocation> locationList;
    private int validDistance;//考勤有效范围（单位米）
    private int holidaysFlag;
    private int signAdvance;//打卡提前时间（单位分钟）
    private int signDelay;//打卡延后时间（单位分钟）

    public int getAttendanceType() {
        return attendanceType;
    }

    /**
     * There is no range check, so any int is accepted, even outside the 0 to 2 codes listed on the
     * field.
     */
    public void setAttendanceType(int attendanceType){
        this.attendanceType = attendanceType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHolidaysFlag() {
        return holidaysFlag;
    }

    public void setHolidaysFlag(int holidaysFlag) {
        this.holidaysFlag = holidaysFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ItemAttendLocation> getLocationList() {
        return locationList;
    }

    public void setLocationList(ArrayList<ItemAttendLocation> locationList) {
        this.locationList = locationList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSignAdvance() {
        return signAdvance;
    }

    public void setSignAdvance(int signAdvance) {
        this.signAdvance = signAdvance;
    }

    public int getSignDelay() {
        return signDelay;
    }

    public void setSignDelay(int signDelay) {
        this.signDelay = signDelay;
    }

    public int getValidDistance() {
        return validDistance;
    }

    /**
     * Zero or negative distances are accepted as given.
     */
    public void setValidDistance(int validDistance) {
        this.validDistance = validDistance;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }
}
