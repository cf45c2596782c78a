/*
 * Retrofit endpoints for clinical skills lab courses: a filtered paged list, the days with courses
 * in a month, the courses on one day, the details, and signing up.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Course;
import com.zentevo.guangxi.student.bean.Courses;
import com.zentevo.guangxi.student.bean.item.ItemCourse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit sends the skillIds array as one repeated skillIds parameter per element, and it drops a
 * null array or a null keyword from the query. page, limit and periodType are primitives and are
 * always sent. The month and date strings are passed through unchanged, so the caller sets their
 * format.
 */
public interface LaboratoryApis {

    // 获取临床技能实验室列表
    @GET("v1/laboratory-course")
    Call<HttpResp<Courses>> queryLaboratory(@Query("page") int page,
                                            @Query("limit") int limit,
                                            @Query("skillIds") String[] skillIds,
                                            @Query("keyword") String keyword,
                                            @Query("periodType") int periodType);

    // 获取实验室有课日期
    @GET("v1/laboratory-course/calendar")
    Call<HttpResp<ArrayList<Long>>> queryLaboratoryMonth(@Query("month") String month);

    // 获取指定日期实验室课程
    @GET("v1/laboratory-course/daily")
    Call<HttpResp<ArrayList<ItemCourse>>> queryLaboratoryByDay(@Query("date") String date);

    // 获取实验室详情
    @GET("v1/laboratory-course/{id}")
    Call<HttpResp<Course>> queryLaboratoryDetail(@Path("id") String id);

    // 报名实验室
    @PATCH("v1/laboratory-course/{id}/apply")
    Call<HttpResp> orderLaboratory(@Path("id") String id);
}
