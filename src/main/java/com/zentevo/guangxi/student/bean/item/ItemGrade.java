/*
 * Read-only, Serializable score line for one grade in exam statistics.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;

/**
 * 考试 成绩统计
 */
public class ItemGrade implements Serializable {
    private String id;
    private String gradeName;
    /**
     * Scores are doubles so fractional values such as 87.5 out of 100 are kept.
     */
    private double score;
    private double sumScore;

    public String getGradeName() {
        return gradeName;
    }

    public String getId() {
        return id;
    }

    public double getScore() {
        return score;
    }

    public double getSumScore() {
        return sumScore;
    }
}
