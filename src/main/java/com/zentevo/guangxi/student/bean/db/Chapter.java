/*
 * greenDAO entity for one cached chapter. It ties a user, course and chapter to the chapter's
 * resource URL, type, byte size and download status. greenDAO uses the full constructor when
 * loading rows, and the no-argument constructor gives a new chapter status -1. The setters let
 * download code update the status and size in place.
 */
package com.zentevo.guangxi.student.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 缓存单元（章节）
 * status：-1 未开始，0 准备下载，1 下载中，2 已完成，3 失败，4 暂停
 */
@Entity
public class Chapter {
    /**
     * A null id makes greenDAO assign a new row id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;//用户ID
    private String courseId;//课程ID
    private String chapterId;//单元ID
    private String resUrl;//资源地址
    private String name;//单元名称
    private String type;//资源类型：video、audio，其他为 PDF
    /**
     * As an int, the size can hold at most 2147483647 bytes.
     */
    private int size;//文件大小（字节）
    private int status;//下载状态

    public Chapter(Long id, String userId, String courseId, String chapterId, String resUrl,
            String name, String type, int size, int status) {
        this.id = id;
        this.userId = userId;
        this.courseId = courseId;
        this.chapterId = chapterId;
        this.resUrl = resUrl;
        this.name = name;
        this.type = type;
        this.size = size;
        this.status = status;
    }

    /**
     * Only this constructor applies the -1 default. The full constructor keeps whatever status it
     * is given.
     */
    public Chapter() {
        // 新单元默认未开始
        this.status = -1;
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

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getResUrl() {
        return this.resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Accepts any int. Nothing here limits the value to the states listed in the class comment.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
