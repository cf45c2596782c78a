/*
 * Read-only entry in the student's own self-study course list, adding progress to the fields
 * ItemAutoCourse carries.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * 我的自动课程
 */
public class ItemMyAutoCourse {
    private int chapterNum;
    private String coverUrl;
    private String description;
    private String id;
    /**
     * Learned chapters against chapterNum give progress, for example 3 of 10; nothing here keeps
     * learnedChapterNum at or below chapterNum.
     */
    private int learnedChapterNum;
    private String name;
    private int qualityFlag;
    private int recommendFlag;
    private String teacher;
    private String unitName;
    /**
     * viewNum is an int here, unlike the String field in ItemAutoCourse.
     */
    private int viewNum;


    public int getChapterNum() {
        return chapterNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getLearnedChapterNum() {
        return learnedChapterNum;
    }

    public String getName() {
        return name;
    }

    public int getQualityFlag() {
        return qualityFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getViewNum() {
        return viewNum;
    }
}
