/*
 * Retrofit endpoints for self-study courses: a paged list, the detail view, joining, posting and
 * listing evaluations, and reporting study time. Request bodies are maps, so the names of the
 * fields sent depend only on the keys callers put in them, with no compile-time check.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Evaluations;
import com.zentevo.guangxi.student.bean.Studies;
import com.zentevo.guangxi.student.bean.Study;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In queryList, page, limit and type are primitive ints and are always sent; Retrofit leaves out a
 * String query parameter whose value is null, so callers can drop the subjectId or keyword filter
 * by passing null.
 */
public interface AutoCourseApis {

    // 获取自主学习课程列表
    @GET("v1/auto-study/course")
    Call<HttpResp<Studies>> queryList(@Query("page") int page,
                                      @Query("limit") int limit,
                                      @Query("type") int type,
                                      @Query("subjectId") String subjectId,
                                      @Query("keyword") String keyword);

    // 获取自主学习课程详情
    @GET("v1/auto-study/course/{id}")
    Call<HttpResp<Study>> queryDetail(@Path("id") String id);

    // 加入自主学习课程
    @POST("v1/auto-study/mine")
    Call<HttpResp> join(@Body Map<String, String> body);

    // 自主学习课程评论
    @POST("v1/auto-study/evaluation")
    Call<HttpResp> evaluate(@Body Map<String, String> body);

    // 获取自主学习课程评论列表
    @GET("v1/auto-study/evaluation")
    Call<HttpResp<Evaluations>> queryEvaluations(@Query("courseId") String courseId,
                                                 @Query("page") int page,
                                                 @Query("limit") int limit);

    // 自主学习统计学习时长
    @POST("v1/auto-study/record")
    Call<HttpResp<Map<String, Object>>> statistics(@Body Map<String, String> body);
}
