/*
 * Retrofit endpoint that sends a refresh token inside the URL path and returns a string map in
 * HttpResp.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TokenApis {

    // 刷新Token
    @GET("v1/oauth2/refresh-token/{refreshToken}")
    Call<HttpResp<Map<String, String>>> refresh(@Path("refreshToken") String refreshToken);
}
