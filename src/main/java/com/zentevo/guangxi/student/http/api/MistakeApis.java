/*
 * Retrofit endpoints for the mistake book: listing, adding and deleting groups, listing the
 * questions in one group, and following or unfollowing a question.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.item.ItemMistakeGroup;
import com.zentevo.guangxi.student.bean.item.ItemMistakeQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Groups and follows are separate resources: deleteGroup and queryQuestions take a group id, while
 * unfollow takes the id of a follow record. The follow call returns a string map rather than a
 * typed bean.
 */
public interface MistakeApis {

    // 获取分组列表
    @GET("v1/exam/mistake/category")
    Call<HttpResp<ArrayList<ItemMistakeGroup>>> queryGroups();

    // 添加分组
    @POST("v1/exam/mistake/category")
    Call<HttpResp> addGroup(@Body Map<String, String> body);

    // 删除分组
    @DELETE("v1/exam/mistake/category/{id}")
    Call<HttpResp> deleteGroup(@Path("id") String id);

    // 获取指定分组错题列表
    @GET("v1/exam/mistake/category/{id}/follow")
    Call<HttpResp<ArrayList<ItemMistakeQuestion>>> queryQuestions(@Path("id") String id);

    // 保存错题信息到分组
    @POST("v1/exam/mistake/follow")
    Call<HttpResp<HashMap<String, String>>> follow(@Body Map<String, String> body);

    // 取消关注
    @DELETE("v1/exam/mistake/follow/{id}")
    Call<HttpResp> unfollow(@Path("id") String id);
}
