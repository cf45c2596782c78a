/*
 * Describes a lab course entry and builds its display times. Gson fills the fields, taking
 * sectionList from the JSON key sectionNameArray. getOpenDateStr, getLabTimeStr and getOpenTimeStr
 * all start from the millisecond openDate; the two time-string methods then branch on sectionFlag,
 * using startTime and endTime when the flag is 0 and the joined section names otherwise. When the
 * flag is non-zero and the section list is null or empty, both return only the MM/dd date.
 */
package com.zentevo.guangxi.student.bean.item;

import com.google.gson.annotations.SerializedName;
import com.zentevo.base.util.ZYDate;

import java.util.ArrayList;

/**
 * 实验课item bean
 */
public class ItemCourse {
    private int status; //状态

    private int applyStatus; //申请状态

    private String skillNames;

    private String name;   //实验课名称
    private String statusName; //实验课状态

    /**
     * Start and end are text, unlike openDate; getOpenTimeStr needs each to be non-null and at
     * least five characters long.
     */
    private String startTime; //开课 开始时间
    private String endTime;   //开课 结束时间
    private String id;        //实验课 ID

    private String subjectName; //科目

    private long openDate; //开课时间 毫秒

    /**
     * Chooses the branch in both time-string methods: 0 uses startTime and endTime, any other
     * value uses sectionList.
     */
    private int sectionFlag; //0代表连续节 其他代表不连续节

    private String timePeriod; //课表项：节数
    private String timeFrame;  //课表项：节数时间范围

    @SerializedName("sectionNameArray")
    private ArrayList<String> sectionList;

    private String roomName;  //课室 名称

    private String poster; //课程图片

    private int courseType;

    public int getStatus() {
        return status;
    }

    public ItemCourse setStatus(int status) {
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

    /**
     * 开课日期 String
     *
     * @return yyyy-MM-dd
     */
    public String getOpenDateStr() {
        // Passes openDate and the yyyy-MM-dd pattern to ZYDate.getDate.
        return ZYDate.getDate(openDate, "yyyy-MM-dd");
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

    /**
     * 课表 上课时间
     *
     * @return MM/dd 周X 开始-结束 或 MM/dd 周X 节、节
     */
    public String getLabTimeStr() {
        // Example: flag 0 with startTime 08:00 and endTime 09:40 gives MM/dd, the weekday text
        // from ZYDate.getWeekOfDate, then 08:00-09:40; a non-zero flag with sections 1 and 2 gives
        // MM/dd, the weekday, then 1、2. Start and end are used whole here, unlike getOpenTimeStr.
        String time = ZYDate.getDate(openDate, "MM/dd");
        if (sectionFlag == 0) {
            return time + " " + ZYDate.getWeekOfDate(openDate, "周") + " " + startTime + "-" + endTime;
        } else {
            StringBuilder sb = new StringBuilder();
            if (sectionList != null && sectionList.size() > 0) {
                // Each name is followed by 、, so the builder ends with one extra separator that
                // the next step removes; a null entry is appended as the text null.
                for (String segment : sectionList) {
                    sb.append(segment);
                    sb.append("、");
                }

                // The list holds at least one name here, so the builder is never empty and this
                // trims exactly the trailing 、: a single section 3 builds 3、 and becomes 3.
                String section = sb.length() > 0 ? sb.subSequence(0, sb.length() - 1).toString() : "";
                return time + " " + ZYDate.getWeekOfDate(openDate, "周") + " " + section;
            }
        }
        // Reached only when sectionFlag is non-zero and there are no section names, giving just
        // the MM/dd date.
        return time;
    }

    /**
     * 实验课、日常开放 上课时间
     *
     * @return MM/dd HH:mm-HH:mm 或 MM/dd 节、节
     */
    public String getOpenTimeStr() {
        String time = ZYDate.getDate(openDate, "MM/dd");
        if (sectionFlag == 0) {
            // substring(0, 5) keeps the HH:mm part, so 08:00:00 and 10:00:00 give MM/dd
            // 08:00-10:00; a null or shorter string makes this throw.
            return time + " " + startTime.substring(0, 5) + "-" + endTime.substring(0, 5);
        } else {
            StringBuilder sb = new StringBuilder();
            if (sectionList != null && sectionList.size() > 0) {
                for (String segment : sectionList) {
                    sb.append(segment);
                    sb.append("、");
                }
                String section = sb.length() > 0 ? sb.subSequence(0, sb.length() - 1).toString() : "";
                // Same joining as getLabTimeStr, but no weekday is inserted between the date and
                // the sections.
                return time + " " + section;
            }
        }
        return time;
    }
}
