/*
 * Retrofit endpoints for exams: three paged lists by state, and for one exam id starting it,
 * saving a single answer, submitting the paper, and viewing the paper, the mistakes and the
 * ranking.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Exam;
import com.zentevo.guangxi.student.bean.ExamBrowse;
import com.zentevo.guangxi.student.bean.ExamMistake;
import com.zentevo.guangxi.student.bean.ExamPaper;
import com.zentevo.guangxi.student.bean.ExamRank;
import com.zentevo.guangxi.student.bean.Exams;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The path v1/exam/{id} is used with POST to start and with PATCH to submit, so only the HTTP verb
 * decides the action. submitExamPaper sends all answers as a list of maps in one body, while
 * answer sends one map by PUT to the answer sub-path. The paged list calls always send both page
 * and limit because they are primitives.
 */
public interface ExamApis {

    // 待考试
    @GET("v1/exam")
    Call<HttpResp<Exams>> queryWait(@Query("page") int page,
                                    @Query("limit") int limit);

    // 过期考试
    @GET("v1/exam/expired")
    Call<HttpResp<Exams>> queryExpired(@Query("page") int page,
                                       @Query("limit") int limit);

    // 已完成考试
    @GET("v1/exam/completed")
    Call<HttpResp<Exams>> queryCompleted(@Query("page") int page,
                                         @Query("limit") int limit);

    // 开始考试
    @POST("v1/exam/{id}")
    Call<HttpResp<Exam>> startExam(@Path("id") String id);

    // 交卷
    @PATCH("v1/exam/{id}")
    Call<HttpResp<ExamPaper>> submitExamPaper(@Path("id") String id, @Body List<Map<String, Object>> body);

    // 提交答案
    @PUT("v1/exam/{id}/answer")
    Call<HttpResp> answer(@Path("id") String id, @Body Map<String, Object> body);

    // 查看试卷
    @GET("v1/exam/{id}/view")
    Call<HttpResp<ExamBrowse>> queryBrowse(@Path("id") String id);

    // 查看错题
    @GET("v1/exam/{id}/error")
    Call<HttpResp<ExamMistake>> queryMistake(@Path("id") String id);

    // 查看排行
    @GET("v1/exam/{id}/rank")
    Call<HttpResp<ExamRank>> queryRank(@Path("id") String id);
}
