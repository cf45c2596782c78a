/*
 * Holds a schedule: a year range, a list of ItemSchedule entries, one tutor and the full tutor
 * list, each with a plain getter and setter that store values unchanged.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemSchedule;
import com.zentevo.guangxi.student.bean.item.ItemScheduleTeacher;

import java.util.ArrayList;

public class Schedule {
    /**
     * No setter checks that minYear stays at or below maxYear, so the pair can be set the wrong
     * way round.
     */
    private int maxYear;//最大年份
    private int minYear;//最小年份
    private ArrayList<ItemSchedule> scheduleList;
    /**
     * A single ItemScheduleTeacher held apart from allTutorList, and nothing requires it to be in
     * that list.
     */
    private ItemScheduleTeacher tutor;
    private ArrayList<ItemScheduleTeacher> allTutorList;

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public int getMinYear() {
        return minYear;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public ArrayList<ItemSchedule> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(ArrayList<ItemSchedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public ItemScheduleTeacher getTutor() {
        return tutor;
    }

    public void setTutor(ItemScheduleTeacher tutor) {
        this.tutor = tutor;
    }

    public ArrayList<ItemScheduleTeacher> getAllTutorList() {
        return allTutorList;
    }

    public void setAllTutorList(ArrayList<ItemScheduleTeacher> allTutorList) {
        this.allTutorList = allTutorList;
    }
}
