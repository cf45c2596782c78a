/*
 * One review in an evaluation list: reviewer name and avatar, comment, score, creation time and
 * course link, read-only and Serializable.
 */
package com.zentevo.guangxi.student.bean.item;

import com.zentevo.base.util.ZYDate;

import java.io.Serializable;

/**
 * 评价列表
 */
public class ItemEvaluation implements Serializable {
    private String id;
    private String comment;
    private String studentName;
    private String avatarUrl;
    private long createTime;
    private int score;
    private String courseId;

    /**
     * Accessor names differ from the fields: getAvatar returns avatarUrl and getUserName returns
     * studentName.
     */
    public String getAvatar() {
        return avatarUrl;
    }

    public String getComment() {
        return comment;
    }

    public String getCourseId() {
        return courseId;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Passes createTime and the yyyy/MM/dd pattern to ZYDate.getDate; getCreateTime returns the
     * raw long.
     */
    public String getCreateTimeStr() {
        return ZYDate.getDate(createTime, "yyyy/MM/dd");
    }

    public String getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public String getUserName() {
        return studentName;
    }
}
