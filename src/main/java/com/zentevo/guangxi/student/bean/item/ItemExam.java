/*
 * Read-only, Serializable entry in an exam list: identity and paper link, name and description,
 * total, pass and outstanding score lines, the student's result fields, the time window, duration
 * and the question types in the paper. It holds values only and checks nothing, such as whether a
 * score lies between the lines.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 考试列表 item
 */
public class ItemExam implements Serializable {
    private String id;              //考试ID
    private String paperId;         //试卷ID
    private String name;            //考试名称
    private String description;     //考试描述
    private int sumScore;           //试卷总成绩
    private int passLine;           //及格线
    private int outstandingLine;    //优秀线
    /**
     * showResult, score and examResult are raw ints whose codes this class does not interpret.
     */
    private int showResult;
    private int score;
    private int examResult;
    /**
     * The window is a pair of longs while examDuration is a separate int; nothing here checks that
     * the duration fits the window or what examTimeType implies.
     */
    private long startTime;         //开始时间
    private long endTime;           //结束时间
    private int examTimeType;
    private int examDuration;       //考试时间
    /**
     * Returned as the stored list itself, so callers that modify it change this exam's data.
     */
    private ArrayList<String> questionTypeList;

    public int getShowResult() {
        return showResult;
    }

    public int getScore() {
        return score;
    }

    public int getExamResult() {
        return examResult;
    }

    public ArrayList<String> getQuestionTypeList() {
        return questionTypeList;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public int getExamTimeType() {
        return examTimeType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOutstandingLine() {
        return outstandingLine;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getPassLine() {
        return passLine;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSumScore() {
        return sumScore;
    }
}
