/*
 * Read-only carousel entry that pairs an image address with a jump address and a title. Unlike
 * some sibling beans it is not Serializable.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * 轮播图
 */
public class ItemBanner {
    private String id;//ID
    private String title;//标题
    private String poster;//图片地址
    private String url;//跳转地址

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getUrl() {
        return url;
    }
}
