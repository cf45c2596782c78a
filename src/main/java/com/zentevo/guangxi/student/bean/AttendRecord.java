/*
 * Holds one check-in or check-out, read through getters only. The three-argument constructor
 * builds a record without an id.
 */
package com.zentevo.guangxi.student.bean;

/**
 * 打卡记录（签到或签退）
 */
public class AttendRecord {
    private String id;//记录ID
    private String address;//打卡地址
    private long recordTime;//打卡时间，时间戳
    private int status;//打卡状态：1-正常，2-异常（迟到/早退）

    public AttendRecord() {
    }

    /**
     * A record built here has no id, and with no setter getId returns null for it.
     */
    public AttendRecord(String address, long recordTime, int status) {
        this.address = address;
        this.recordTime = recordTime;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getStatus() {
        return status;
    }
}
