/*
 * Holds a single unread message count. An unset count reads as 0.
 */
package com.zentevo.guangxi.student.bean;

/**
 * 未读消息数
 */
public class UnreadMessageCount {
    private int count;//未读消息数

    public int getCount() {
        return count;
    }
}
