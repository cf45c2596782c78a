/*
 * Serves the open-course screens: a paged, filtered course list, per-month and per-day lookups,
 * subject and skill lists, course detail, and applying for a course. Each request is enqueued
 * through the inherited getCallback into a holder dedicated to that request, so results never
 * overwrite each other. Every holder is null until its getter runs, so observers must obtain the
 * getter first or getCallback is handed null.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.Course;
import com.zentevo.guangxi.student.bean.Courses;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.bean.item.ItemSkill;
import com.zentevo.guangxi.student.bean.item.ItemSubject;
import com.zentevo.guangxi.student.http.api.OpenCourseApis;
import com.zentevo.guangxi.student.model.HWViewModel;
import com.zentevo.guangxi.student.util.Constant;

import java.util.ArrayList;

public class OpenCourseModel extends HWViewModel {

    private OpenCourseApis courseApis;
    private MutableLiveData<HttpResp<Courses>> openCoursesResponse;
    private MutableLiveData<HttpResp<ArrayList<ItemSubject>>> subjectsResponse;
    private MutableLiveData<HttpResp<ArrayList<ItemSkill>>> skillsResponse;
    private MutableLiveData<HttpResp<ArrayList<Long>>> openCoursesByMonthResponse;
    private MutableLiveData<HttpResp<ArrayList<ItemCourse>>> openCoursesByDayResponse;
    private MutableLiveData<HttpResp<Course>> openCoursesDetailResponse;
    /**
     * Declared with the raw HttpResp type, so the apply result's data carries no compile-time
     * type.
     */
    private MutableLiveData<HttpResp> applyCourseResponse;


    public OpenCourseModel() {
        courseApis = RetrofitManager.getInstance().getHttpApis(
                OpenCourseApis.class);
    }

    public void queryOpenCourses(int pageNumber, String subjectId, String[] skillIds, String keyword, int periodType) {
        // The page size is fixed at 20. subjectId, skillIds, keyword and periodType are passed
        // through to the query unchanged.
        courseApis.queryOpenCourses(pageNumber, Constant.PAGE_LIMIT, subjectId, skillIds, keyword, periodType).enqueue(
                getCallback(openCoursesResponse));
    }

    public MutableLiveData<HttpResp<Courses>> getOpenCoursesResponse() {
        if (openCoursesResponse == null) {
            openCoursesResponse = new MutableLiveData<>();
        }
        return openCoursesResponse;
    }

    /**
     * month is passed unparsed; the result is a list of Long values for that month.
     */
    public void queryOpenCoursesByMonth(String month) {
        courseApis.queryOpenCoursesByMonth(month).enqueue(getCallback(openCoursesByMonthResponse));
    }

    public MutableLiveData<HttpResp<ArrayList<Long>>> getOpenCoursesByMonthResponse() {
        if (openCoursesByMonthResponse == null) {
            openCoursesByMonthResponse = new MutableLiveData<>();
        }
        return openCoursesByMonthResponse;
    }

    /**
     * date is passed unparsed and yields the ItemCourse entries for that day.
     */
    public void queryOpenCoursesByDay(String date) {
        courseApis.queryOpenCoursesByDay(date).enqueue(getCallback(openCoursesByDayResponse));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemCourse>>> getOpenCoursesByDayResponse() {
        if (openCoursesByDayResponse == null) {
            openCoursesByDayResponse = new MutableLiveData<>();
        }
        return openCoursesByDayResponse;
    }

    /**
     * Takes no arguments and fetches the full subject list into subjectsResponse.
     */
    public void querySubjects() {
        courseApis.querySubjects().enqueue(getCallback(subjectsResponse));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemSubject>>> getSubjectsResponse() {
        if (subjectsResponse == null) {
            subjectsResponse = new MutableLiveData<>();
        }
        return subjectsResponse;
    }

    /**
     * Like querySubjects, this has no arguments and fills skillsResponse.
     */
    public void querySkills() {
        courseApis.querySkills().enqueue(getCallback(skillsResponse));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemSkill>>> getSkillsResponse() {
        if (skillsResponse == null) {
            skillsResponse = new MutableLiveData<>();
        }
        return skillsResponse;
    }

    /**
     * Shares nothing with the day or list holders, so loading a detail leaves those results
     * intact.
     */
    public void queryOpenCourseDetail(String courseId) {
        courseApis.queryOpenCourseDetail(courseId).enqueue(getCallback(openCoursesDetailResponse));
    }

    public MutableLiveData<HttpResp<Course>> getOpenCoursesDetailResponse() {
        if (openCoursesDetailResponse == null) {
            openCoursesDetailResponse = new MutableLiveData<>();
        }
        return openCoursesDetailResponse;
    }

    /**
     * The apply outcome goes to its own holder rather than the inherited defaultResp.
     */
    public void applyCourse(String courseId) {
        courseApis.applyCourse(courseId).enqueue(getCallback(applyCourseResponse));
    }

    /**
     * Created on first call and reused afterwards.
     */
    public MutableLiveData<HttpResp> getApplyCourseResponse() {
        if (applyCourseResponse == null) {
            applyCourseResponse = new MutableLiveData<>();
        }
        return applyCourseResponse;
    }
}
