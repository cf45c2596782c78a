/*
 * One page of evaluations from a paged query: the total count, the number of pages and the records
 * on this page.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemEvaluation;

import java.util.ArrayList;

/**
 * 评价分页列表
 */
public class Evaluations {
    private int total;//评价总数
    private int pages;
    private ArrayList<ItemEvaluation> records;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public ArrayList<ItemEvaluation> getRecords() {
        return records;
    }
}
