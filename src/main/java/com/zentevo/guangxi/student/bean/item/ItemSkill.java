/*
 * Serializable ID/name pair for a training skill. The no-argument constructor leaves both fields
 * null, while the two-argument one lets callers build options directly in code.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;

/**
 * 实训项目（技能），id 为空表示不限
 */
public class ItemSkill implements Serializable {
    private String id;//技能ID
    private String name;//技能名称

    public ItemSkill() {
    }

    public ItemSkill(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
