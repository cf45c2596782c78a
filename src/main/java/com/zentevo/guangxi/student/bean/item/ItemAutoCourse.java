/*
 * Read-only listing entry for a self-study course: identity, title, teacher, unit, description,
 * cover, chapter count, view count, subject and two flags. No field has a setter or constructor
 * assignment, so values arrive only by writing fields directly, as reflective JSON binding does.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * 自动课 item
 */
public class ItemAutoCourse {

    private String id;
    private String name;
    private String teacher;
    private String unitName;
    private String description;
    private String coverUrl;
    private int chapterNum;
    /**
     * viewNum is a String here, so callers must parse it before doing any arithmetic.
     */
    private String viewNum;
    private String subjectName;
    /**
     * Quality and recommend flags are raw ints whose values this class does not interpret.
     */
    private int qualityFlag;
    private int recommendFlag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getQualityFlag() {
        return qualityFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }
}
