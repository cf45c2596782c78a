/*
 * Retrofit endpoints to send an SMS and to check one; both post a string map and return an untyped
 * HttpResp.
 */
package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SMSApis {

    // 发送短信
    @POST("v1/sms")
    Call<HttpResp> sendSMS(@Body Map<String, String> body);

    // 验证短信
    @POST("v1/sms/check")
    Call<HttpResp> checkSMS(@Body Map<String, String> body);
}
