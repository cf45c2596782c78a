/*
 * Holds one attendance exception, read-only through getters for its type and remark.
 */
package com.zentevo.guangxi.student.bean;

/**
 * 考勤异常
 */
public class AttendException {
    private String type;//异常类型
    private String remark;//备注

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }
}
