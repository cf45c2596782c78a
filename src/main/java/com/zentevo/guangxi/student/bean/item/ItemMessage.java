/*
 * Read-only message entry with title, body, a long creation timestamp and an integer read flag,
 * exposed through getters only.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * 消息
 */
public class ItemMessage {
    private String id;//消息ID
    private String title;//标题
    private String content;//内容
    private long createTime;//创建时间，时间戳
    private int readFlag;//是否已读：0-未读，1-已读

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns the raw int; an object whose flag was never set reports 0.
     */
    public int getReadFlag() {
        return readFlag;
    }
}
