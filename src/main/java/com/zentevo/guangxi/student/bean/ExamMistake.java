/*
 * Holds a read-only record of an exam's mistakes, grouped by error type. The JSON key
 * examErrorTypeList maps onto examErrorTypes, and the three display settings are int codes exposed
 * as booleans.
 */
package com.zentevo.guangxi.student.bean;

import com.google.gson.annotations.SerializedName;
import com.zentevo.guangxi.student.bean.item.ItemExamMistake;

import java.util.ArrayList;

/**
 * 错题
 */
public class ExamMistake {
    private String id;
    private String name;
    private int showAnalysis;//是否显示分析，1-显示
    private int showErrorRate;//是否显示错误率，1-显示
    private int showTestPoint;//是否显示考点，1-显示
    @SerializedName(value = "examErrorTypeList")
    private ArrayList<ItemExamMistake> examErrorTypes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the value 1 gives true. Any other number gives false, including 0 when the key is
     * absent, and the other two is-methods use the same test.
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

    public ArrayList<ItemExamMistake> getExamErrorTypes() {
        return examErrorTypes;
    }
}
