/*
 * Retrofit endpoints for open courses, plus the subject and skill lists used to filter them: a
 * filtered paged list, the course days in a month, the courses on one day, the details, and
 * applying.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Course;
import com.zentevo.guangxi.student.bean.Courses;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.bean.item.ItemSkill;
import com.zentevo.guangxi.student.bean.item.ItemSubject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In queryOpenCourses, skillIds is sent once per array element, and any null String or array
 * filter is left out, while page, limit and periodType are primitives and are always sent. The
 * calendar call returns days as longs and takes month as a string passed through unchanged, so the
 * caller sets its format.
 */
public interface OpenCourseApis {

    // 获取公开课列表
    @GET("v1/open-course")
    Call<HttpResp<Courses>> queryOpenCourses(@Query("page") int page,
                                             @Query("limit") int limit,
                                             @Query("subjectId") String subjectId,
                                             @Query("skillIds") String[] skillIds,
                                             @Query("keyword") String keyword,
                                             @Query("periodType") int periodType);

    // 获取有课日期
    @GET("v1/open-course/calendar")
    Call<HttpResp<ArrayList<Long>>> queryOpenCoursesByMonth(@Query("month") String month);

    // 获取指定日期课程列表
    @GET("v1/open-course/daily")
    Call<HttpResp<ArrayList<ItemCourse>>> queryOpenCoursesByDay(@Query("date") String date);

    // 获取公开课详情
    @GET("v1/open-course/{id}")
    Call<HttpResp<Course>> queryOpenCourseDetail(@Path("id") String id);

    // 申请公开课
    @PATCH("v1/open-course/{id}/apply")
    Call<HttpResp> applyCourse(@Path("id") String id);

    // 获取全部科目列表
    @GET("v1/subject")
    Call<HttpResp<ArrayList<ItemSubject>>> querySubjects();

    // 获取全部临床技能列表
    @GET("v1/medical-skill")
    Call<HttpResp<ArrayList<ItemSkill>>> querySkills();
}
