/*
 * Holds one page of course results: records holds the ItemCourse entries and pages a page count.
 * Both are read-only and stay null or 0 unless filled by reflection.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemCourse;

import java.util.ArrayList;

public class Courses {
    private int pages;
    private ArrayList<ItemCourse> records;

    public int getPages() {
        return pages;
    }

    public ArrayList<ItemCourse> getRecords() {
        return records;
    }
}
