/*
 * Retrofit endpoint that fetches the schedule for one day, given as a date query string whose
 * format the caller sets.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Daily;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CalendarApis {

    // 获取每日日程
    @GET("v1/course/daily")
    Call<HttpResp<Daily>> queryCourseDaily(@Query("date") String date);
}
