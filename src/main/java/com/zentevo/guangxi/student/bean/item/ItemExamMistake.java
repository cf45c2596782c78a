/*
 * Groups the wrong answers of one question type in an exam review, with counts, score and the
 * wrong questions.
 */
package com.zentevo.guangxi.student.bean.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 考试查看 错题
 */
public class ItemExamMistake {
    private String questionType;
    private int sumQuestionNum;
    private int errorQuestionNum;
    private int score;
    /**
     * Read from the JSON key errorQuestionList; errorQuestionNum is a separate field and need not
     * match this list's size.
     */
    @SerializedName("errorQuestionList")
    private ArrayList<ItemQuestion> errorQuestions;

    public String getQuestionType() {
        return questionType;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public int getErrorQuestionNum() {
        return errorQuestionNum;
    }

    public int getScore() {
        return score;
    }

    public ArrayList<ItemQuestion> getErrorQuestions() {
        return errorQuestions;
    }
}
