/*
 * Serializable, read-only profile of a rotation tutor: ID, name, avatar address, department name
 * and introduction. Because it is Serializable, a whole instance can be put into an Intent extra
 * or a Bundle.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;

/**
 * 轮转导师
 */
public class ItemScheduleTeacher implements Serializable {
    private String id;//导师ID
    private String userName;//姓名
    private String avatar;//头像地址
    private String deptName;//科室名称
    private String description;//简介

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDescription() {
        return description;
    }
}
