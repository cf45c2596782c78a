/*
 * Holds the current user's attendance status: two int codes, the rule and the user's punch list.
 * There are only getters, so fields stay at their defaults (0 or null) unless they are filled by
 * reflection.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemAttendRecord;

import java.util.ArrayList;

public class Attend {
    private int signFlag;//打卡标记：0-不需要考勤,1-允许打卡,2-外勤打卡,3-请假打卡,4-禁止打卡,5-留学生,6-年级停课,7-校区停课
    private int attendanceFlag;//是否需要签到，0（否）和1（是）
    private AttendRule attendanceRule;//需要考勤时返回考勤规则
    private ArrayList<ItemAttendRecord> attendanceRecordList;//当前用户的打卡列表

    public int getSignFlag() {
        return signFlag;
    }

    public int getAttendanceFlag() {
        return attendanceFlag;
    }

    public AttendRule getAttendanceRule() {
        return attendanceRule;
    }

    /**
     * Has no initializer, so it is null rather than empty whenever no list was supplied.
     */
    public ArrayList<ItemAttendRecord> getAttendanceRecordList() {
        return attendanceRecordList;
    }
}
