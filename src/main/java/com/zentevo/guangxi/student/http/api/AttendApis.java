/*
 * Retrofit endpoints for attendance: reading the rule, posting a record, listing records for a
 * date and updating one record by id. Each returns an unexecuted Call that the caller must enqueue
 * or execute.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Attend;
import com.zentevo.guangxi.student.bean.item.ItemAttendHistoryRecord;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * record and queryRecord share one path and differ only in POST versus GET, while update adds the
 * record id to that path.
 */
public interface AttendApis {

    // 获取考勤规则
    @GET("v1/attendance/rule")
    Call<HttpResp<Attend>> queryRule();

    // 考勤记录
    @POST("v1/attendance/record")
    Call<HttpResp<Attend>> record(@Body Map<String, Object> body);

    // 获取考勤历史
    @GET("v1/attendance/record")
    Call<HttpResp<ArrayList<ItemAttendHistoryRecord>>> queryRecord(@Query("date") String date);

    // 更新离开时间
    @PUT("v1/attendance/record/{id}")
    Call<HttpResp<Attend>> update(@Path("id") String id, @Body Map<String, Object> body);
}
