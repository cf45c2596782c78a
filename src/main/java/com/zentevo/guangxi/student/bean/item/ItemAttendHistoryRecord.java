/*
 * Holds one day's attendance history entry: day-level status and rule codes, a sign-in group and a
 * sign-off group with matching address, device, distance, coordinates, remark, status and way
 * fields, plus the scheduled start and end times and the statistics date. The class computes
 * nothing; each private field has a plain getter and setter, so whatever fills it decides what
 * every integer code means. setEndTimeStr is the only setter that returns the instance, so it is
 * the only one whose result can be chained on.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * 考勤 历史记录item
 */
public class ItemAttendHistoryRecord {
    /**
     * Day-level integer codes; this class gives their values no meaning, and both read 0 when
     * never set because they are primitives.
     */
    private int dateStatus;
    private int ruleType;

    /**
     * Each sign-in field has a sign-off twin below with the same type; keep the two groups in step
     * when adding or changing a field so the in and off sides stay symmetric.
     */
    private String signInAddress;
    private String signInDeviceId;
    private int signInDistance;
    private int signInDistanceFlag;
    /**
     * Coordinates are primitive doubles, so a record with no sign-in position reads as 0.0, 0.0
     * rather than null, and a caller cannot tell a missing position from one at those coordinates.
     */
    private double signInLatitude;
    private double signInLongitude;
    private String signInRemark;
    private int signInStatus;
    private int signInWay;

    /**
     * Actual sign-in and sign-off times as longs; an unset time reads as 0, not null.
     */
    private long signInRecordTime;
    private long signOffRecordTime;

    /**
     * Sign-off counterpart of the sign-in group above, with the same types in the same order.
     */
    private String signOffAddress;
    private String signOffDeviceId;
    private int signOffDistance;
    private int signOffDistanceFlag;
    /**
     * Same primitive rule as the sign-in coordinates: an absent sign-off position reads as 0.0.
     */
    private double signOffLatitude;
    private double signOffLongitude;
    private String signOffRemark;
    private int signOffStatus;
    private int signOffWay;

    /**
     * week and weekdays are kept as text, while workingTime is an int whose unit this class does
     * not fix.
     */
    private String week;
    private String weekdays;
    private int workingTime;

    /**
     * Numeric start and end times are stored apart from endTimeStr; nothing here derives the
     * string from the long, so setting one leaves the other unchanged.
     */
    private long endTime;
    private long startTime;
    private long statisticsDate;
    private String endTimeStr;


    public String getEndTimeStr() {
        return endTimeStr;
    }

    /**
     * Returns this so it can open a call chain, unlike every other setter in this class, which
     * returns void.
     */
    public ItemAttendHistoryRecord setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
        return this;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public String getSignInAddress() {
        return signInAddress;
    }

    public void setSignInAddress(String signInAddress) {
        this.signInAddress = signInAddress;
    }

    public String getSignInDeviceId() {
        return signInDeviceId;
    }

    public void setSignInDeviceId(String signInDeviceId) {
        this.signInDeviceId = signInDeviceId;
    }

    public int getSignInDistance() {
        return signInDistance;
    }

    public void setSignInDistance(int signInDistance) {
        this.signInDistance = signInDistance;
    }

    public int getSignInDistanceFlag() {
        return signInDistanceFlag;
    }

    public void setSignInDistanceFlag(int signInDistanceFlag) {
        this.signInDistanceFlag = signInDistanceFlag;
    }

    public double getSignInLatitude() {
        return signInLatitude;
    }

    public void setSignInLatitude(double signInLatitude) {
        this.signInLatitude = signInLatitude;
    }

    public double getSignInLongitude() {
        return signInLongitude;
    }

    public void setSignInLongitude(double signInLongitude) {
        this.signInLongitude = signInLongitude;
    }

    public String getSignInRemark() {
        return signInRemark;
    }

    public void setSignInRemark(String signInRemark) {
        this.signInRemark = signInRemark;
    }

    public int getSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(int signInStatus) {
        this.signInStatus = signInStatus;
    }

    public int getSignInWay() {
        return signInWay;
    }

    public void setSignInWay(int signInWay) {
        this.signInWay = signInWay;
    }

    public String getSignOffAddress() {
        return signOffAddress;
    }

    public void setSignOffAddress(String signOffAddress) {
        this.signOffAddress = signOffAddress;
    }

    public String getSignOffDeviceId() {
        return signOffDeviceId;
    }

    public void setSignOffDeviceId(String signOffDeviceId) {
        this.signOffDeviceId = signOffDeviceId;
    }

    public int getSignOffDistance() {
        return signOffDistance;
    }

    public void setSignOffDistance(int signOffDistance) {
        this.signOffDistance = signOffDistance;
    }

    public int getSignOffDistanceFlag() {
        return signOffDistanceFlag;
    }

    public void setSignOffDistanceFlag(int signOffDistanceFlag) {
        this.signOffDistanceFlag = signOffDistanceFlag;
    }

    public double getSignOffLatitude() {
        return signOffLatitude;
    }

    public void setSignOffLatitude(double signOffLatitude) {
        this.signOffLatitude = signOffLatitude;
    }

    public double getSignOffLongitude() {
        return signOffLongitude;
    }

    public void setSignOffLongitude(double signOffLongitude) {
        this.signOffLongitude = signOffLongitude;
    }

    public String getSignOffRemark() {
        return signOffRemark;
    }

    public void setSignOffRemark(String signOffRemark) {
        this.signOffRemark = signOffRemark;
    }

    public int getSignOffStatus() {
        return signOffStatus;
    }

    public void setSignOffStatus(int signOffStatus) {
        this.signOffStatus = signOffStatus;
    }

    public int getSignOffWay() {
        return signOffWay;
    }

    public void setSignOffWay(int signOffWay) {
        this.signOffWay = signOffWay;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public int getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(int workingTime) {
        this.workingTime = workingTime;
    }


    public long getEndTime() {
        return endTime;
    }

    /**
     * Changes only the numeric end time; endTimeStr must be set separately if the display text has
     * to match.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSignInRecordTime() {
        return signInRecordTime;
    }

    public void setSignInRecordTime(long signInRecordTime) {
        this.signInRecordTime = signInRecordTime;
    }

    public long getSignOffRecordTime() {
        return signOffRecordTime;
    }

    public void setSignOffRecordTime(long signOffRecordTime) {
        this.signOffRecordTime = signOffRecordTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(long statisticsDate) {
        this.statisticsDate = statisticsDate;
    }
}
