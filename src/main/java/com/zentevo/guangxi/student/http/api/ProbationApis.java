/*
 * Retrofit endpoints that list probation schedules in three states, waiting, cancelled and
 * completed. Each is paged by page and limit and returns the same Probations type, so one parsing
 * path serves all three.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Probations;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProbationApis {

    // 待参与
    @GET("v1/probation/schedule")
    Call<HttpResp<Probations>> queryWait(@Query("page") int page,
                                         @Query("limit") int limit);

    // 已取消
    @GET("v1/probation/schedule/canceled")
    Call<HttpResp<Probations>> queryCancel(@Query("page") int page,
                                           @Query("limit") int limit);

    // 已完成
    @GET("v1/probation/schedule/completed")
    Call<HttpResp<Probations>> queryCompleted(@Query("page") int page,
                                              @Query("limit") int limit);
}
