/*
 * Groups two lists of ItemAutoCourse, classic and recommended, with one AutoCourseClassic lesson,
 * each with a plain getter and setter. Setters keep the passed reference, and an unset list stays
 * null, so callers should treat null like empty.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemAutoCourse;

import java.util.ArrayList;

public class AutoCourse {
    private ArrayList<ItemAutoCourse> courseClassicList;//经典公开课列表
    private ArrayList<ItemAutoCourse> courseRecommendList;//推荐公开课列表
    /**
     * Held apart from the two lists, and nothing here ties it to an entry in courseClassicList.
     */
    private AutoCourseClassic classicLesson;

    public ArrayList<ItemAutoCourse> getCourseClassicList() {
        return courseClassicList;
    }

    public void setCourseClassicList(ArrayList<ItemAutoCourse> courseClassicList) {
        this.courseClassicList = courseClassicList;
    }

    public ArrayList<ItemAutoCourse> getCourseRecommendList() {
        return courseRecommendList;
    }

    public void setCourseRecommendList(ArrayList<ItemAutoCourse> courseRecommendList) {
        this.courseRecommendList = courseRecommendList;
    }

    public AutoCourseClassic getClassicLesson() {
        return classicLesson;
    }

    public void setClassicLesson(AutoCourseClassic classicLesson) {
        this.classicLesson = classicLesson;
    }
}
