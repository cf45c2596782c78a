/*
 * Holds one test question read from the server, with its stem, options, answers, attached
 * resources and the student's result and follow state. Gson reads the JSON keys named in the
 * SerializedName annotations into the renamed fields; every other field takes a key matching its
 * own name. The int flags follow and isRight are turned into booleans that are true only for the
 * value 1. Setters return this, so several updates can be chained in one expression.
 */
package com.zentevo.guangxi.student.bean.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because this class is Serializable, the ItemResource and ItemOption elements in its lists must
 * be serializable too, or Java serialization of a question fails with NotSerializableException.
 */
public class ItemQuestion implements Serializable {
    /**
     * Changing the field name is harmless, but changing the annotation value stops the
     * analysisResourceList key from being read.
     */
    @SerializedName("analysisResourceList")
    private ArrayList<ItemResource> analysisResources; // 试题解析文件
    @SerializedName("answerList")
    private ArrayList<String> answers; // 答案
    private String description; // 难易度描述
    private String difficultyLevel; // 难易度等级
    private int follow; // 是否关注该试题0：否 1：是
    private String followId; // 关注ID
    private int isRight; // 是否正确0：否 1：是
    private String name; // 试题名称
    private int number; // 试题序号
    /**
     * The server's optionsListModel key fills this list, and getOptions hands out this same list,
     * so edits to it change the question.
     */
    @SerializedName("optionsListModel")
    private ArrayList<ItemOption> options; // 选项
    @SerializedName("pointResourceList")
    private ArrayList<ItemResource> pointResources; // 试点题点
    @SerializedName("questionResourceList")
    private ArrayList<ItemResource> questionResources; // 试题文件
    private int score; // 题目分数
    private String stemName; // 题干名称
    @SerializedName("stemResourceList")
    private ArrayList<ItemResource> stemResources; // 题干文件
    private int sumQuestionNum; // 试题总数
    private String questionType; // 题型
    private int historyErrorRate; // 历史错误次数，针对题库 --> 错题
    /**
     * Without this annotation Gson would look for a questionId key, and this field would stay null
     * for server data that only has id.
     */
    @SerializedName("id")
    private String questionId; // 试题id
    private String testAnalysis; // 题目解析
    private String testPoint; // 问答题的参考答案

    /**
     * A missing key leaves the field at 0, so an unanswered or unparsed question reads as not
     * right.
     */
    public boolean isRight() {
        return isRight == 1;
    }

    /**
     * Only 1 means followed, and the default 0 reads as not followed.
     */
    public boolean isFollow() {
        return follow == 1;
    }

    /**
     * For example, setFollow(1).setFollowId(id) updates both fields at once, and isFollow()
     * returns true right after.
     */
    public ItemQuestion setFollow(int follow) {
        this.follow = follow;
        return this;
    }

    public String getFollowId() {
        return followId;
    }

    public ItemQuestion setFollowId(String followId) {
        this.followId = followId;
        return this;
    }

    public int getHistoryErrorRate() {
        return historyErrorRate;
    }

    public String getTestAnalysis() {
        return testAnalysis;
    }

    public String getTestPoint() {
        return testPoint;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getAnswers() {
        return answers;
    }

    public ItemQuestion setAnswers(ArrayList<String> answers) {
        this.answers = answers;
        return this;
    }

    public ArrayList<ItemResource> getAnalysisResources() {
        return analysisResources;
    }

    public int getNumber() {
        return number;
    }

    public ItemQuestion setNumber(int number) {
        this.number = number;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getQuestionId() {
        return questionId;
    }

    public ItemQuestion setQuestionId(String questionId) {
        this.questionId = questionId;
        return this;
    }

    public String getName() {
        return name;
    }

    public ItemQuestion setName(String name) {
        this.name = name;
        return this;
    }

    public String getQuestionType() {
        return questionType;
    }

    public ItemQuestion setQuestionType(String questionType) {
        this.questionType = questionType;
        return this;
    }

    public int getScore() {
        return score;
    }

    public String getStemName() {
        return stemName;
    }

    public ItemQuestion setStemName(String stemName) {
        this.stemName = stemName;
        return this;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public ArrayList<ItemResource> getStemResources() {
        return stemResources;
    }

    public ItemQuestion setStemResources(ArrayList<ItemResource> stemResources) {
        this.stemResources = stemResources;
        return this;
    }

    public ArrayList<ItemResource> getQuestionResources() {
        return questionResources;
    }

    public ItemQuestion setQuestionResources(ArrayList<ItemResource> questionResources) {
        this.questionResources = questionResources;
        return this;
    }

    public ArrayList<ItemOption> getOptions() {
        return options;
    }

    public ItemQuestion setOptions(ArrayList<ItemOption> options) {
        this.options = options;
        return this;
    }

    public ArrayList<ItemResource> getPointResources() {
        return pointResources;
    }

    public ItemQuestion setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
        return this;
    }

    /**
     * Stores the raw int with no check, and isRight() then maps 1 to true and any other value,
     * such as 2 or -1, to false.
     */
    public ItemQuestion setIsRight(int isRight) {
        this.isRight = isRight;
        return this;
    }
}
