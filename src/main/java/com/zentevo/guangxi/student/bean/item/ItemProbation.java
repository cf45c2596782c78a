/*
 * Read-only item on the mock clinic application page: course date, name and info, department,
 * teacher, week and section, each split into id and name where both exist.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * 模拟门诊申请页面 item
 */
public class ItemProbation {

    private String id;

    /**
     * courseDate is a long, while week and sectionName are kept as text.
     */
    private long courseDate;
    private String courseInfo;
    private String courseName;

    private String probationDeptId;
    private String probationDeptName;

    private String teacherId;
    private String teacherName;

    private String week;

    private String sectionName;

    public long getCourseDate() {
        return courseDate;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getId() {
        return id;
    }

    public String getProbationDeptId() {
        return probationDeptId;
    }

    public String getProbationDeptName() {
        return probationDeptName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getWeek() {
        return week;
    }
}
