/*
 * Retrofit endpoints to read the student's department schedule and to check in to a department
 * with a PATCH, whose Object-valued body map lets callers mix value types.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Schedule;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;

public interface ScheduleApis {

    // 获取学生科室
    @GET("v1/schedule")
    Call<HttpResp<Schedule>> querySchedule();

    // 入科签到
    @PATCH("v1/schedule/entry-dept")
    Call<HttpResp> entryDept(@Body Map<String, Object> body);
}
