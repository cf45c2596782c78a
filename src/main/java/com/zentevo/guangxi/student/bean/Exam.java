package com.zentevo.guangxi.student.bean;

import com.google.gson.annotations.SerializedName;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;

import java.io.Serializable;
import java.util.ArrayList;

public class Exam implements Serializable {
    private String id;
    private String name;
    private int sumQuestion;
    private int examDuration;
    private int examTimeType;//1-固定 2-无限制
    /**
     * Stored as booleans here, whereas ExamBrowse and ExamMistake keep the same settings as ints
     * that are compared with 1.
     */
    private boolean isShowTestPoint;
    private boolean isShowAnalysis;
    private boolean isShowErrorRate;
    /**
     * The JSON key questionListModel maps to this field. The field can be renamed freely, but the
     * annotation value must match the key sent by the server.
     */
    @SerializedName("questionListModel")
    private ArrayList<ItemQuestion> questions;

    /**
     * Leaves every field at its default (null, 0 or false) for the chained setters or a
     * deserializer to fill.
     */
    public Exam() {

    }

    /**
     * Leaves name, examDuration and examTimeType at null or 0. examDuration and examTimeType have
     * no setter, so only deserialization can fill them.
     */
    public Exam(String id, int sumQuestion, boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate, ArrayList<ItemQuestion> questions) {
        this.id = id;
        this.sumQuestion = sumQuestion;
        this.isShowTestPoint = isShowTestPoint;
        this.isShowAnalysis = isShowAnalysis;
        this.isShowErrorRate = isShowErrorRate;
        this.questions = questions;
    }

    public int getExamDuration() {
        return examDuration;
    }

    /**
     * 获取考试时间限制类型
     *
     * @return 1-有限制，2-无限制，其他-默认
     */
    public int getExamTimeType() {
        // Returns the raw stored value, which is 0 when unset and so falls under the default case
        // above.
        return examTimeType;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns this so calls can chain, and every setter below returns this in the same way.
     */
    public Exam setId(String id) {
        this.id = id;
        return this;
    }

    public int getSumQuestion() {
        return sumQuestion;
    }

    public Exam setSumQuestion(int sumQuestion) {
        this.sumQuestion = sumQuestion;
        return this;
    }

    public ArrayList<ItemQuestion> getQuestions() {
        return questions;
    }

    public Exam setQuestions(ArrayList<ItemQuestion> questions) {
        this.questions = questions;
        return this;
    }

    public String getName() {
        return name;
    }

    public Exam setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isShowTestPoint() {
        return isShowTestPoint;
    }

    public Exam setShowTestPoint(boolean showTestPoint) {
        isShowTestPoint = showTestPoint;
        return this;
    }

    public boolean isShowAnalysis() {
        return isShowAnalysis;
    }

    public Exam setShowAnalysis(boolean showAnalysis) {
        isShowAnalysis = showAnalysis;
        return this;
    }

    public boolean isShowErrorRate() {
        return isShowErrorRate;
    }

    public Exam setShowErrorRate(boolean showErrorRate) {
        isShowErrorRate = showErrorRate;
        return this;
    }
}
