/*
 * Holds one student's rotation through a department: the rotation's start and end, the check-in
 * record with its address and coordinates, the leave time and evaluation, and the assigned tutor.
 * Every field has a plain getter and setter with no checks, so status and flag values outside the
 * commented codes can be stored. Date types are mixed: entry, start and end are longs, while the
 * leave and evaluation times stay strings.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;

public class ItemSchedule implements Serializable {
    private String deptId; // 科室ID
    private String deptName; // 科室名称
    private int deptStatus; // 科室状态 1.进行中  0.已完成
    private String entryDeptAddress; // 签到地址
    /**
     * An unset value stays 0, which can't be told apart from a real timestamp of 0.
     */
    private long entryDeptDate; // 签到时间
    private int entryDeptFlag; // 签到状态 1.已签到  0.未签到
    /**
     * Coordinates default to 0.0, and 0,0 is a valid point, so these can't show on their own that
     * no location was recorded.
     */
    private double entryDeptLatitude;  // 签到纬度
    private double entryDeptLongitude; // 签到经度
    private String id; // id
    /**
     * Unlike entryDeptDate this is a String, so callers must parse it before comparing it with the
     * long dates.
     */
    private String leaveDeptDate; // 签退时间
    private String userId; // 学生ID
    private String userLeaveEvaluate; // 用户对轮转科室的评分
    private String userLeaveEvaluateTime; // 评分时间
    private long endDate; // 结束时间
    private long startDate; // 开始时间
    /**
     * A nested object that stays null until it is set or filled in, so callers of
     * getTutorRespModel should check for null.
     */
    private ItemScheduleTeacher tutorRespModel; // 导师

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getDeptStatus() {
        return deptStatus;
    }

    /**
     * There is no range check, so any int is kept as given.
     */
    public void setDeptStatus(int deptStatus) {
        this.deptStatus = deptStatus;
    }

    public String getEntryDeptAddress() {
        return entryDeptAddress;
    }

    public void setEntryDeptAddress(String entryDeptAddress) {
        this.entryDeptAddress = entryDeptAddress;
    }

    public long getEntryDeptDate() {
        return entryDeptDate;
    }

    public void setEntryDeptDate(long entryDeptDate) {
        this.entryDeptDate = entryDeptDate;
    }

    public int getEntryDeptFlag() {
        return entryDeptFlag;
    }

    public void setEntryDeptFlag(int entryDeptFlag) {
        this.entryDeptFlag = entryDeptFlag;
    }

    public double getEntryDeptLatitude() {
        return entryDeptLatitude;
    }

    public void setEntryDeptLatitude(double entryDeptLatitude) {
        this.entryDeptLatitude = entryDeptLatitude;
    }

    public double getEntryDeptLongitude() {
        return entryDeptLongitude;
    }

    public void setEntryDeptLongitude(double entryDeptLongitude) {
        this.entryDeptLongitude = entryDeptLongitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaveDeptDate() {
        return leaveDeptDate;
    }

    public void setLeaveDeptDate(String leaveDeptDate) {
        this.leaveDeptDate = leaveDeptDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLeaveEvaluate() {
        return userLeaveEvaluate;
    }

    public void setUserLeaveEvaluate(String userLeaveEvaluate) {
        this.userLeaveEvaluate = userLeaveEvaluate;
    }

    public String getUserLeaveEvaluateTime() {
        return userLeaveEvaluateTime;
    }

    public void setUserLeaveEvaluateTime(String userLeaveEvaluateTime) {
        this.userLeaveEvaluateTime = userLeaveEvaluateTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public ItemScheduleTeacher getTutorRespModel() {
        return tutorRespModel;
    }

    public void setTutorRespModel(ItemScheduleTeacher tutorRespModel) {
        this.tutorRespModel = tutorRespModel;
    }

}
