/*
 * Read-only description of one chapter of a self-study course and the single resource it plays.
 * The chapter fields identify it and link it to its course through courseId, and the
 * resource-prefixed fields carry the resource's cover, text, duration, type and address. It
 * implements Serializable, and every field is a String or int, so default Java serialization can
 * carry a chapter between components.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;

/**
 * 自动课 课程章节item
 */
public class ItemAutoCourseChapter implements Serializable {

    private String id;
    private String name;
    private String chapterNo;
    private String courseId;
    private String description;

    /**
     * Resource fields describe the one resource bound to this chapter; resourceDuration is an int
     * whose unit is not stated here.
     */
    private String resourceCoverUrl;
    private String resourceDescription;
    private int resourceDuration;
    private String resourceId;
    private String resourceName;
    private String resourceType;
    private String resourceUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getDescription() {
        return description;
    }

    public String getResourceCoverUrl() {
        return resourceCoverUrl;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public int getResourceDuration() {
        return resourceDuration;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
