/*
 * Holds a Serializable exam summary. The only constructor takes just the name, and there are no
 * setters, so id, duration and the three times stay null or 0 unless filled by reflection.
 */
package com.zentevo.guangxi.student.bean;

import java.io.Serializable;

public class ExamPaper implements Serializable {
    private String id;
    private String name;
    private int examDuration;
    private long resultTime;//成绩公布时间
    /**
     * Times are raw longs, with no unit or ordering check here.
     */
    private long startTime;
    private long endTime;

    public ExamPaper(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public long getResultTime() {
        return resultTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
