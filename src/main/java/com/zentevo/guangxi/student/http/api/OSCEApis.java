/*
 * Retrofit endpoints for OSCE exams: the list, one exam by id, and the student's score for that
 * exam. Both per-exam calls take the same examId but use different paths.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.OSCEScore;
import com.zentevo.guangxi.student.bean.item.ItemOSCE;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OSCEApis {

    // 获取OSCE列表
    @GET("v1/osce/exam")
    Call<HttpResp<ArrayList<ItemOSCE>>> queryOSCEs();

    // 获取考试详情
    @GET("v1/osce/exam/{examId}")
    Call<HttpResp<ItemOSCE>> queryOSCE(@Path("examId") String examId);

    // 获取学生得分
    @GET("v1/osce/student/exam/{examId}")
    Call<HttpResp<OSCEScore>> queryOSCEScore(@Path("examId") String examId);
}
