/*
 * Read-only holder for a classic course's id and name. Both start as null because there are no
 * setters or constructor arguments.
 */
package com.zentevo.guangxi.student.bean;

/**
 * 经典课程
 */
public class AutoCourseClassic {
    private String id;//课程ID
    private String name;//课程名称

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
