/*
 * Holds course details that callers can only read. @SerializedName maps the JSON key
 * sectionNameArray onto sectionList, and every getter returns its field unchanged except
 * getOpenDateStr, the one derived value, which formats the openDate timestamp through ZYDate.
 * Names such as skillNames and teacherNames stay single comma-joined strings, as the field
 * comments say, so splitting them is left to callers.
 */
package com.zentevo.guangxi.student.bean;

import com.google.gson.annotations.SerializedName;
import com.zentevo.base.util.ZYDate;

import java.util.ArrayList;

public class Course {
    private String id;//课程ID
    private String name;//课程名称
    private int sectionFlag;//课节标记：0-无课节，1-有课节
    /**
     * The annotation only renames the JSON key. When sectionFlag is 0 the key may be absent, and
     * the field then stays null.
     */
    @SerializedName("sectionNameArray")
    private ArrayList<String> sectionList;//课节列表，含序号，sectionFlag为1时，不为null。
    private String teacherEvaluationId;//老师评分id（考试关联才会有）
    private int status;//申请状态，0-报名中、1-已结束
    private int applyStatus;//是否申请，默认状态 0-未申请 1-已申请 2-已过期
    private int evaluationFlag;//是否已评论标记，参见：0-未评论，1-已评论
    private String statusName;//状态名称:【0-报名中】、【1-已结束】
    private String poster;//海报地址
    /**
     * Kept as a raw long. getOpenDateStr passes it straight to ZYDate.getDate, so its unit is
     * whatever that method expects.
     */
    private long openDate;//开课日期，时间戳
    private long applyEndDate;//报名截至时间，时间戳
    private String startTime;//开始时间:hh:mm
    private String endTime;//结束时间:hh:mm
    private int applyAmount;//已报名人数
    private int minMembers;//成班人数
    private int maxMembers;//可报名人数
    private int remainPlaces;//剩余名额
    private String skillNames;//技巧名称，多个用<,>隔开
    private String subjectName;//科目
    private String roomName;//课程教室
    private String teacherNames;//老师名称，多个用<,>隔开
    private String equipmentNames;//设备名称，多个用<,>隔开
    private String description;//课程简介

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSkillNames() {
        return skillNames;
    }

    public int getEvaluationFlag() {
        return evaluationFlag;
    }

    /**
     * Passes openDate and the pattern yyyy年MM月dd日 to ZYDate.getDate and returns the result. An
     * unset openDate of 0 is passed along rather than rejected.
     */
    public String getOpenDateStr() {
        return ZYDate.getDate(openDate, "yyyy年MM月dd日");
    }

    public String getTeacherNames() {
        return teacherNames;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returned as the raw timestamp. Unlike openDate, it has no formatted getter.
     */
    public long getApplyEndDate() {
        return applyEndDate;
    }

    /**
     * Served as received and not recomputed from the other counts: maxMembers 30 and applyAmount
     * 12 do not force this to 18, so the three can disagree.
     */
    public int getRemainPlaces() {
        return remainPlaces;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getApplyAmount() {
        return applyAmount;
    }

    public String getEquipmentNames() {
        return equipmentNames;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getName() {
        return name;
    }

    public int getMaxMembers() {
        return maxMembers;
    }

    public int getMinMembers() {
        return minMembers;
    }

    public String getId() {
        return id;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * A three-state int (0, 1 or 2 per the field comment), separate from status, which tracks the
     * course's own enrolment window.
     */
    public int getApplyStatus() {
        return applyStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherEvaluationId() {
        return teacherEvaluationId;
    }

    public int getSectionFlag() {
        return sectionFlag;
    }

    public ArrayList<String> getSectionList() {
        return sectionList;
    }
}
