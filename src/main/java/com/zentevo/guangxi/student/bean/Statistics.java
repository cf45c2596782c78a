/*
 * Holds read-only study statistics. getSumMinutes and getWeekMinutes return sumDuration and
 * weekDuration as stored, with no unit conversion.
 */
package com.zentevo.guangxi.student.bean;

public class Statistics {
    private int rank;//当前学员排名
    private int sumDays;//累计动态天数
    private int sumDuration;//累计时长
    private int weekDuration;//本周时长

    public int getRank() {
        return rank;
    }

    public int getSumDays() {
        return sumDays;
    }

    public int getSumMinutes() {
        return sumDuration;
    }

    public int getWeekMinutes() {
        return weekDuration;
    }
}
