/*
 * Holds the read-only result of one scored item: the score obtained and the full score, the
 * absence flag, the weight type and the per-criterion grades. There are no setters, so the values
 * come only from deserialization.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemScore implements Serializable {
    private ArrayList<ItemGrade> gradeList; // 评分项数据
    private String id; // 成绩id
    private String itemName; // 项目名称
    private String libraryName; // 题库名称
    private int missAnExamFlag; // 是否缺考 0：否 1：是
    /**
     * score and sumScore are doubles, so a mark such as 7.5 out of 10 keeps its fraction.
     */
    private double score; // 获得分值
    private double sumScore; // 总分值
    private int weightType; // 评分类型1：是正加分，2：负加分

    public ArrayList<ItemGrade> getGradeList() {
        return gradeList;
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public int getMissAnExamFlag() {
        return missAnExamFlag;
    }

    public double getScore() {
        return score;
    }

    public double getSumScore() {
        return sumScore;
    }

    public int getWeightType() {
        return weightType;
    }
}
