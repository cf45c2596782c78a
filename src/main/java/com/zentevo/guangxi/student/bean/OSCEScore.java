/*
 * Holds a read-only OSCE score for one exam: examId and examName identify it, score is a double
 * and itemList holds ItemScore entries. Nothing recomputes score from the items.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemScore;

import java.util.ArrayList;

public class OSCEScore {
    private String id;
    private String examId;
    private String examName;
    private double score;
    private ArrayList<ItemScore> itemList;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getId() {
        return id;
    }

    public double getScore() {
        return score;
    }

    public ArrayList<ItemScore> getItemList() {
        return itemList;
    }
}
