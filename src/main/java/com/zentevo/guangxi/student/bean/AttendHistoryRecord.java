/*
 * Holds one attendance history entry: an exception flag, its exception details, and a sign-in and
 * a sign-out record. All four fields have plain getters and setters with no checks, so either
 * record or the exception may be null.
 */
package com.zentevo.guangxi.student.bean;

public class AttendHistoryRecord {
    /**
     * Raw int code that is not tied to whether attendanceException is set, so callers keep the two
     * consistent.
     */
    private int exceptionFlag;
    private AttendException attendanceException;
    private AttendRecord signInRecord;
    private AttendRecord signOutRecord;

    public int getExceptionFlag() {
        return exceptionFlag;
    }

    public void setExceptionFlag(int exceptionFlag) {
        this.exceptionFlag = exceptionFlag;
    }

    public AttendException getAttendanceException() {
        return attendanceException;
    }

    public void setAttendanceException(AttendException attendanceException) {
        this.attendanceException = attendanceException;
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
