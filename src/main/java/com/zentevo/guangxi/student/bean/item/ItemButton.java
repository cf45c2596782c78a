/*
 * Read-only home-screen function entry: a code that identifies the function, a display name and an
 * icon address, exposed only through getters.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * 首页功能按钮（权限）
 */
public class ItemButton {
    private String code;//功能编码，如 ATTENDANCE、OSCE
    private String title;//名称
    private String icon;//图标地址

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
