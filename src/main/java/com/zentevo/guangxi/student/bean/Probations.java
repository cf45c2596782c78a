/*
 * One page of probation entries: the number of pages and this page's records, read through
 * getters.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemProbation;

import java.util.ArrayList;

/**
 * 见习分页列表
 */
public class Probations {
    private int pages;
    private ArrayList<ItemProbation> records;

    public int getPages() {
        return pages;
    }

    public ArrayList<ItemProbation> getRecords() {
        return records;
    }
}
