/*
 * Holds three lists of ItemDaily in the fields AM, PM and NT, each with its own getter. Any list
 * missing from the input stays null.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemDaily;

import java.util.ArrayList;

public class Daily {
    private ArrayList<ItemDaily> AM;
    private ArrayList<ItemDaily> PM;
    private ArrayList<ItemDaily> NT;

    public ArrayList<ItemDaily> getAM() {
        return AM;
    }

    public ArrayList<ItemDaily> getPM() {
        return PM;
    }

    public ArrayList<ItemDaily> getNT() {
        return NT;
    }
}
