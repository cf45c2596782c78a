/*
 * Read-only OSCE list entry with name, description, scene, status and timing.
 */
package com.zentevo.guangxi.student.bean.item;

/**
 * OSCE列表 item
 */
public class ItemOSCE {
    private String id;
    private String name;
    private String description;
    private int scene;
    /**
     * startDate is kept apart from startTime and endTime as its own long.
     */
    private long startDate;
    private long startTime;
    private long endTime;
    private int status;

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getScene() {
        return scene;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }
}
