/*
 * Holds a read-only view of an exam for browsing its questions. The display settings arrive as int
 * codes and the is-methods turn them into booleans, while the JSON key questionViewList maps onto
 * questionBrowses.
 */
package com.zentevo.guangxi.student.bean;

import com.google.gson.annotations.SerializedName;
import com.zentevo.guangxi.student.bean.item.ItemExamBrowse;

import java.util.ArrayList;

/**
 * 考试浏览
 */
public class ExamBrowse {
    private String id;
    private String name;
    private int showAnalysis;//是否显示分析，1-显示
    private int showErrorRate;//是否显示错误率，1-显示
    private int showTestPoint;//是否显示考点，1-显示
    @SerializedName(value = "questionViewList")
    private ArrayList<ItemExamBrowse> questionBrowses;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * True only for exactly 1. A value of 0 or 2, or an unset field, gives false, and the two
     * methods below use the same test.
     */
    public boolean isShowAnalysis() {
        return showAnalysis == 1;
    }

    public boolean isShowErrorRate() {
        return showErrorRate == 1;
    }

    public boolean isShowTestPoint() {
        return showTestPoint == 1;
    }

    public ArrayList<ItemExamBrowse> getQuestionBrowses() {
        return questionBrowses;
    }
}
