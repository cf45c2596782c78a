/*
 * Holds the details of one study course: descriptive strings, counts such as chapterNum and
 * viewNum, a float rating, the collected flag and the chapter list. There are only getters, so an
 * instance is filled by reflection and then read, and Java serialization of it also covers
 * chapterList.
 */
package com.zentevo.guangxi.student.bean;

import com.zentevo.guangxi.student.bean.item.ItemAutoCourseChapter;

import java.io.Serializable;
import java.util.ArrayList;

public class Study implements Serializable {
    private String id;
    private String name;
    private String teacher;
    private String unitName;
    private String description;
    private String coverUrl;
    /**
     * Stored apart from chapterList and not derived from its size, so the two can differ.
     */
    private int chapterNum;
    /**
     * qualityFlag and recommendFlag are raw ints, and this class defines none of their values.
     */
    private int qualityFlag;
    private int recommendFlag;
    private int viewNum;
    private String subjectName;
    /**
     * Kept as a float, so a rating such as 4.5 survives, unlike the int scores elsewhere in these
     * beans.
     */
    private float score;//总体评分
    private boolean collected;//是否收藏
    private ArrayList<ItemAutoCourseChapter> chapterList;//章节列表数据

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

    public int getQualityFlag() {
        return qualityFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public float getScore() {
        return score;
    }

    public boolean isCollected() {
        return collected;
    }

    public ArrayList<ItemAutoCourseChapter> getChapterList() {
        return chapterList;
    }
}
