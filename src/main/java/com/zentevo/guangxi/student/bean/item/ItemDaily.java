/*
 * Holds one daily-open lab session as Gson fills it, with fields like ItemCourse but with openDate
 * kept as text and no time formatting. Only status and applyStatus can be changed; setStatus
 * returns this for chaining while setApplyStatus returns void.
 */
package com.zentevo.guangxi.student.bean.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemDaily {
    private int status;          //状态
    private int applyStatus;     //申请状态
    private String id;           //实验课ID
    private String name;         //实验课名称
    private String statusName;   //实验课状态
    private String skillNames;
    /**
     * openDate is a String here, not the millisecond long ItemCourse formats, so ItemCourse's
     * date-building methods cannot be reused on it directly.
     */
    private String openDate;     //开课时间
    private String startTime;    //开课 开始时间
    private String endTime;      //开课 结束时间
    private String subjectName;  //科目
    private String roomName;     //课室 名称
    private String poster;       //课程图片
    private int courseType;
    /**
     * sectionFlag and sectionList are stored but have no getter in this class; sectionList is read
     * from the JSON key sectionNameArray.
     */
    private int sectionFlag;
    @SerializedName("sectionNameArray")
    private ArrayList<String> sectionList;
    private String timePeriod;
    private String timeFrame;

    public int getStatus() {
        return status;
    }

    public ItemDaily setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getSkillNames() {
        return skillNames;
    }

    public String getName() {
        return name;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getId() {
        return id;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public String getPoster() {
        return poster;
    }

    public int getCourseType() {
        return courseType;
    }
}
