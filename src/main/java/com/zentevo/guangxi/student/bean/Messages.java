/*
 * One page of messages: the page count and this page's records, both read-only.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemMessage;

import java.util.ArrayList;

/**
 * 消息分页列表
 */
public class Messages {
    private int pages;
    private ArrayList<ItemMessage> records;

    public int getPages() {
        return pages;
    }

    public ArrayList<ItemMessage> getRecords() {
        return records;
    }
}
