/*
 * greenDAO entity for one search history entry. It holds the owning user's id and the searched
 * text under an auto-increment row id.
 */
package com.zentevo.guangxi.student.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录
 */
@Entity
public class Search {
    @Id(autoincrement = true)
    private Long id;
    private String userId;//用户ID
    private String history;//搜索内容

    public Search(Long id, String userId, String history) {
        this.id = id;
        this.userId = userId;
        this.history = history;
    }

    public Search() {
    }

    /**
     * 复制除 id 以外的字段，保存时更新原记录而不是新增
     */
    public void copy(Search search) {
        // A null argument throws NullPointerException at this first read. The receiver's id is
        // never touched, so it keeps pointing at its own row.
        this.userId = search.getUserId();
        this.history = search.getHistory();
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

    public String getHistory() {
        return this.history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
