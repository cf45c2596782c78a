/*
 * One answer option of a question, read by Gson with its attached resources from
 * optionsResourceList.
 */
package com.zentevo.guangxi.student.bean.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 题目选项
 */
public class ItemOption implements Serializable {
    private String id;
    private String name;
    private String number;

    private int isRight;

    @SerializedName("optionsResourceList")
    private ArrayList<ItemResource> resources;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns this so a caller can replace the option's number while chaining.
     */
    public ItemOption setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * True only when isRight is exactly 1; any other value, including a missing one, gives false.
     */
    public boolean isRight() {
        return isRight==1;
    }

    public ArrayList<ItemResource> getResources() {
        return resources;
    }
}
