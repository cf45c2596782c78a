package com.zentevo.guangxi.student.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.bean.Account;
import com.zentevo.guangxi.student.bean.Courses;
import com.zentevo.guangxi.student.bean.Login;
import com.zentevo.guangxi.student.bean.Messages;
import com.zentevo.guangxi.student.bean.MyAutoCourses;
import com.zentevo.guangxi.student.bean.Statistics;
import com.zentevo.guangxi.student.bean.UnreadMessageCount;
import com.zentevo.guangxi.student.bean.item.ItemButton;
import com.zentevo.guangxi.student.bean.item.ItemMessage;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApis {
    /**
     * 登录
     *
     * @param requestData 登录请求实体
     * @return call
     */
    @POST("v1/user/login")
    Call<HttpResp<Login>> doLogin(@Body Map<String, Object> requestData);

    /**
     * 快捷登录
     *
     * @param requestData 快捷登录请求实体
     * @return call
     */
    @POST("v1/user/login/shortcut")
    Call<HttpResp<Login>> doShortcut(@Body Map<String, Object> requestData);

    /**
     * 注册
     *
     * @param requestData 注册请求实体
     * @return call
     */
    @POST("v1/account/register")
    Call<HttpResp> doRegister(@Body Map<String, Object> requestData);

    /**
     * 忘记密码
     *
     * @param requestData 忘记密码请求实体
     * @return call
     */
    @POST("v1/user/forgot-password")
    Call<HttpResp> doForgetPwd(@Body Map<String, Object> requestData);

    /**
     * 绑定手机号码
     *
     * @param userId      用户id
     * @param requestData 绑定手机号码请求实体
     * @return call
     */
    @PUT("v1/user/{userId}/bind-mobile")
    Call<HttpResp<Login>> bindMobile(@Path("userId") String userId, @Body Map<String, Object> requestData);

    /**
     * 查询用户信息
     *
     * @return call
     */
    @GET("v1/user/info")
    Call<HttpResp<Account>> queryUserInfo();

    /**
     * 更新昵称
     *
     * @param requestData 更新昵称请求实体
     * @return call
     */
    @PATCH("v1/user/nickname")
    Call<HttpResp<Account>> updateNickname(@Body Map<String, String> requestData);

    /**
     * 更新性别
     *
     * @param sex 性别
     * @return call
     */
    @PATCH("v1/user/sex/{sex}")
    Call<HttpResp<Account>> updateSex(@Path("sex") int sex);

    /**
     * 更新用户头像
     *
     * @param multipartBody 文件实体
     * @return call
     */
    @Multipart
    @PATCH("v1/user/avatar")
    Call<HttpResp<Account>> updateAvatar(@Part MultipartBody.Part multipartBody);

    /**
     * 重置密码
     *
     * @param requestData 重置密码请求实体
     * @return call
     */
    @PUT("v1/user/reset-password")
    Call<HttpResp> resetPwd(@Body Map<String, Object> requestData);

    /**
     * 意见反馈
     *
     * @param requestData 反馈请求实体
     * @return call
     */
    @POST("v1/feedback")
    Call<HttpResp> submitFeedback(@Body Map<String, Object> requestData);

    /**
     * 退出登录
     *
     * @return call
     */
    @PATCH("v1/user/logout")
    Call<HttpResp> doLogout();

    /**
     * 更新registrationId
     *
     * @param registrationId 注册码
     * @return call
     */
    @PATCH("v1/user/registration-id/{registrationId}")
    Call<HttpResp> updateRegistrationId(@Path("registrationId") String registrationId);

    /**
     * 查询权限
     *
     * @param module 模块
     * @return call
     */
    @GET("v1/permission")
    Call<HttpResp<ArrayList<ItemButton>>> queryPermission(@Query("module") String module);

    /**
     * 申请单位
     *
     * @param userId      用户ID
     * @param requestData 申请单位请求实体
     * @return call
     */
    @PUT("v1/bind/{userId}/confirm")
    Call<HttpResp> bindOrgan(@Path("userId") String userId, @Body String requestData);

    /**
     * 查询消息
     *
     * @param page  页数
     * @param limit 每页大小
     * @return call
     */
    @GET("v1/mine/message")
    Call<HttpResp<Messages>> queryMessage(@Query("page") int page, @Query("limit") int limit);

    /**
     * 查询首页消息
     *
     * @return call
     */
    @GET("v1/mine/message/online")
    Call<HttpResp<ArrayList<ItemMessage>>> queryHomeMessage();

    /**
     * 查询未读数量
     *
     * @return call
     */
    @GET("v1/mine/message/unread")
    Call<HttpResp<UnreadMessageCount>> queryUnreadMessageCount();

    /**
     * 更新推送开关状态
     *
     * @param status 推送状态
     * @return call
     */
    @PATCH("v1/user/push-switch/{status}")
    Call<HttpResp> updatePushStatus(@Path("status") int status);

    /**
     * 扫码
     *
     * @param requestData 扫码请求实体
     * @return call
     */
    @PUT("v1/scan")
    Call<HttpResp> scan(@Body Map<String, Object> requestData);

    /**
     * 更新消息状态
     *
     * @param id 消息id
     * @return call
     */
    @PATCH("v1/mine/message/{id}/status")
    Call<HttpResp> updateMessageStatus(@Path("id") String id);

    /**
     * 碎片课程统计
     *
     * @return call
     */
    @GET("v1/auto-study/statistics")
    Call<HttpResp<Statistics>> statistics();

    /**
     * 查询碎片课程
     *
     * @param page  页数
     * @param limit 每页大小
     * @return call
     */
    @GET("v1/auto-study/mine")
    Call<HttpResp<MyAutoCourses>> queryAutoCourses(@Query("page") int page, @Query("limit") int limit);

    /**
     * 查询开放课程
     *
     * @param page  页数
     * @param limit 每页大小
     * @return call
     */
    @GET("v1/open-course/mine")
    Call<HttpResp<Courses>> queryOpenCourses(@Query("page") int page, @Query("limit") int limit);

    /**
     * 查询实验课程
     *
     * @param page  页数
     * @param limit 每页大小
     * @return call
     */
    @GET("v1/laboratory-course/mine")
    Call<HttpResp<Courses>> queryLabCourses(@Query("page") int page, @Query("limit") int limit);
}
