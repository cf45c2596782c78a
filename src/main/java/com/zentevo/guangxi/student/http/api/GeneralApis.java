/*
 * Retrofit endpoints for banners filtered by module and for file downloads. downloadFile takes its
 * URL through @Url, so an absolute URL replaces the base URL, and it returns the raw ResponseBody.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.item.ItemBanner;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GeneralApis {

    // 获取轮播图
    @GET("v1/banner")
    Call<HttpResp<ArrayList<ItemBanner>>> queryBanner(@Query("module") String module);

    // 下载文件
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
