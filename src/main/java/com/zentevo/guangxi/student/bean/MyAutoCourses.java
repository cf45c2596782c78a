/*
 * One page of the user's own self-study courses: the page count and the records returned for this
 * page.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemMyAutoCourse;

import java.util.ArrayList;

/**
 * 我的自主学习课程分页列表
 */
public class MyAutoCourses {
    private int pages;
    private ArrayList<ItemMyAutoCourse> records;

    public int getPages() {
        return pages;
    }

    public ArrayList<ItemMyAutoCourse> getRecords() {
        return records;
    }
}
