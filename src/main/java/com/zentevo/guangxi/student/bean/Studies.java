/*
 * One page of self-study courses open to the user: the page count and the records on this page.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemAutoCourse;

import java.util.ArrayList;

/**
 * 自主学习课程分页列表
 */
public class Studies {
    private int pages;
    private ArrayList<ItemAutoCourse> records;

    public int getPages() {
        return pages;
    }

    public ArrayList<ItemAutoCourse> getRecords() {
        return records;
    }
}
