/*
 * Describes one question in the mistake list, with stem, answers, options and attached resources.
 * Gson maps several fields from differently named JSON keys: answerList, optionsListModel,
 * stemResourceList and questionResourceList. The object carries two identifiers, the question's
 * own questionId and the entry's followId.
 */
package com.zentevo.guangxi.student.bean.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 错题列表
 */
public class ItemMistakeQuestion {
    private String questionType;
    private String difficultyLevel;
    private String name;
    private String stemName;

    @SerializedName("answerList")
    private ArrayList<String> answers;

    @SerializedName("optionsListModel")
    private ArrayList<ItemOption> options;
    @SerializedName("stemResourceList")
    private ArrayList<ItemResource> stemResources;
    @SerializedName("questionResourceList")
    private ArrayList<ItemResource> questionResources;

    private String questionId;
    /**
     * followId is read from the JSON key id and is distinct from questionId.
     */
    @SerializedName("id")
    private String followId;

    private int isRight;

    public ArrayList<String> getAnswers() {
        return answers;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getFollowId() {
        return followId;
    }

    /**
     * True only when isRight is exactly 1; 0, a missing value or any other code gives false.
     */
    public boolean isRight() {
        return isRight==1;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ItemOption> getOptions() {
        return options;
    }

    public String getQuestionId() {
        return questionId;
    }

    public ArrayList<ItemResource> getQuestionResources() {
        return questionResources;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getStemName() {
        return stemName;
    }

    public ArrayList<ItemResource> getStemResources() {
        return stemResources;
    }
}
