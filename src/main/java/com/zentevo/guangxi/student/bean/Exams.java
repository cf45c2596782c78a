/*
 * One page of exam results: the number of pages plus the records on this page, read through
 * getters.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemExam;

import java.util.ArrayList;

/**
 * 考试分页列表
 */
public class Exams {
    private int pages;
    private ArrayList<ItemExam> records;

    public int getPages() {
        return pages;
    }

    public ArrayList<ItemExam> getRecords() {
        return records;
    }
}
