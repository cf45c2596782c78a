/*
 * Read-only entry in the list of mistake groups: id, name and follow count.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * 错题 分组列表
 */
public class ItemMistakeGroup {
    private String id;
    private String name;
    private int followNum;

    public int getFollowNum() {
        return followNum;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
