/*
 * Groups the questions of one type for exam browsing, with the total count kept apart from the
 * list.
 */
package com.zentevo.guangxi.student.bean.item;

import java.util.ArrayList;

/**
 * 考试查看列表
 */
public class ItemExamBrowse {
    private String questionType;
    private int sumQuestionNum;
    /**
     * sumQuestionNum is stored independently, so it need not equal questionList's size.
     */
    private ArrayList<ItemQuestion> questionList;

    public String getQuestionType() {
        return questionType;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public ArrayList<ItemQuestion> getQuestionList() {
        return questionList;
    }
}
