/*
 * Serializable ID/name pair for a subject, shaped like ItemSkill. It has an empty constructor that
 * leaves both fields null and a two-argument one for building options in code.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;

/**
 * 科目
 */
public class ItemSubject implements Serializable {
    private String id;//科目ID
    private String name;//科目名称

    public ItemSubject() {
    }

    public ItemSubject(String id, String name) {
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
