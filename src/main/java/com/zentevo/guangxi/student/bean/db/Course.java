/*
 * greenDAO entity for one course saved offline for a user. It holds the remote course id, name,
 * poster URL, organisation name and chapter count. Being Serializable, a Course can be put whole
 * into a Bundle or Intent.
 */
package com.zentevo.guangxi.student.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 缓存课程
 */
@Entity
public class Course implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is the local row key. courseId is the server's id and is a separate column that is not
     * the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;//用户ID
    private String courseId;//课程ID
    private String name;//课程名称
    private String poster;//封面地址
    private String organName;//机构名称
    /**
     * chapterNum is stored as given and is not computed from Chapter rows here.
     */
    private int chapterNum;//单元数

    public Course(Long id, String userId, String courseId, String name, String poster,
            String organName, int chapterNum) {
        this.id = id;
        this.userId = userId;
        this.courseId = courseId;
        this.name = name;
        this.poster = poster;
        this.organName = organName;
        this.chapterNum = chapterNum;
    }

    public Course() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return this.poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getOrganName() {
        return this.organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public int getChapterNum() {
        return this.chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }
}
