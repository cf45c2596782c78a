/*
 * Sends the student account, message, course and statistics requests through a Retrofit UserApis
 * instance and reports results through lazily created LiveData fields. Each request method builds
 * its parameters, enqueues the call asynchronously and gives getCallback the LiveData field that
 * should receive the outcome, or null when no field of this class is meant to get it. Several
 * requests share one field: bindMobile and doLogin both feed loginResp, the profile query and the
 * three profile edits feed userInfoResp, and the open and lab course lists both feed courseResp. A
 * field is created only by its getter, so observers call the getter before starting the matching
 * request.
 */
package com.zentevo.guangxi.student.model.child;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.encrypt.DESUtil;
import com.zentevo.guangxi.student.bean.Account;
import com.zentevo.guangxi.student.bean.Courses;
import com.zentevo.guangxi.student.bean.Login;
import com.zentevo.guangxi.student.bean.Messages;
import com.zentevo.guangxi.student.bean.MyAutoCourses;
import com.zentevo.guangxi.student.bean.Statistics;
import com.zentevo.guangxi.student.bean.UnreadMessageCount;
import com.zentevo.guangxi.student.bean.item.ItemButton;
import com.zentevo.guangxi.student.bean.item.ItemMessage;
import com.zentevo.guangxi.student.http.api.UserApis;
import com.zentevo.guangxi.student.model.HWViewModel;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getCallback, userId and defaultResp are not declared here; they come from HWViewModel.
 */
public class UserModel extends HWViewModel {
    /**
     * Set once in the constructor from the shared RetrofitManager instance and used by every
     * request method below.
     */
    private UserApis userApis;

    /**
     * Each of these fields stays null until its getter runs, and a request started before that
     * passes null to getCallback.
     */
    private MutableLiveData<HttpResp<Login>> loginResp;
    private MutableLiveData<HttpResp<Login>> shortcutResp;
    private MutableLiveData<HttpResp<ArrayList<ItemButton>>> permissionResp;
    private MutableLiveData<HttpResp<Account>> userInfoResp;
    private MutableLiveData<HttpResp<Messages>> messageResp;
    private MutableLiveData<HttpResp<ArrayList<ItemMessage>>> homeMessageResp;
    private MutableLiveData<HttpResp<Courses>> courseResp;
    private MutableLiveData<HttpResp<Statistics>> statisticsResp;
    private MutableLiveData<HttpResp<UnreadMessageCount>> unreadMessageCountResp;
    private MutableLiveData<HttpResp<MyAutoCourses>> autoCourseResp;

    public UserModel() {
        userApis = RetrofitManager.getInstance().getHttpApis(UserApis.class);
    }

    /**
     * 绑定手机号
     */
    public void bindMobile(String mobile, String code, String registrationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        // The push id key here is registration_id, while doLogin and doShortcut send
        // registrationId.
        map.put("platform", "android");
        map.put("registration_id", registrationId);

        // The inherited userId is passed as its own argument ahead of the body map, and the result
        // goes to loginResp, the same field doLogin uses.
        userApis.bindMobile(userId,map).enqueue(getCallback(loginResp));
    }

    public void doRegister(String mobile, String password, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        // Passes null, so the result is delivered to no field of this class; forgetPwd, resetPwd
        // and the other null calls below behave the same way.
        userApis.doRegister(map).enqueue(getCallback(null));
    }

    /**
     * 登陆
     */
    public void doLogin(String account, String password, String registrationId) {
        // 第一次登陆，生成UUID
        if (TextUtils.isEmpty(HWDataStorage.getInstance().getUUID())) {
            // Runs only when no UUID is stored yet, so the id is generated on the first login and
            // reused on later ones.
            String uuid = UUID.randomUUID().toString();
            HWDataStorage.getInstance().saveUUID(uuid);
        }

        try {
            // The four credential fields are serialized to one JSON string with Gson and
            // DES-encrypted, so the account and password travel only inside the single credentials
            // parameter.
            Map map = new HashMap();

            map.put("account", account);
            map.put("password", password);
            map.put("platform", "android");
            map.put("registrationId", registrationId);

            Map<String, Object> params = new HashMap<>();
            // DESUtil.encrypt sits inside the try; if it or the serialization throws, the stack
            // trace is printed and no request is sent, so loginResp receives nothing.
            params.put("credentials", DESUtil.encrypt(new Gson().toJson(map), "DES_KEY_PLACEHOLDER"));

            userApis.doLogin(params).enqueue(getCallback(loginResp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doShortcut(String mobile, String code, String registrationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        map.put("platform", "android");
        map.put("registrationId", registrationId);
        // Logs in with mobile number and verification code, and reports on shortcutResp rather
        // than loginResp.
        userApis.doShortcut(map).enqueue(getCallback(shortcutResp));
    }

    public void forgetPwd(String mobile, String code, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        map.put("password", password);
        userApis.doForgetPwd(map).enqueue(getCallback(null));
    }

    /**
     * Creates the LiveData on the first call and returns the same instance afterwards; every other
     * getter in this class follows the same pattern.
     */
    public MutableLiveData<HttpResp<Login>> getLoginResp() {
        if (loginResp == null) {
            loginResp = new MutableLiveData<>();
        }
        return loginResp;
    }


    public MutableLiveData<HttpResp<Login>> getShortcutResp() {
        if (shortcutResp == null) {
            shortcutResp = new MutableLiveData<>();
        }
        return shortcutResp;
    }

    /**
     * 获取用户权限
     *
     * @param module 模块
     */
    public void queryPermission(String module) {
        // The module string is passed to the API unchanged, and the button list arrives on
        // permissionResp.
        userApis.queryPermission(module).enqueue(getCallback(permissionResp));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemButton>>> getPermissionResp() {
        if (permissionResp == null) {
            permissionResp = new MutableLiveData<>();
        }
        return permissionResp;
    }

    /**
     * 获取用户信息
     */
    public void queryUserInfo() {
        userApis.queryUserInfo().enqueue(getCallback(userInfoResp));
    }

    /**
     * 修改用户昵称
     */
    public void updateNickname(String nickname) {
        Map<String, String> map = new HashMap<>();
        map.put("name", nickname);
        // Sends the nickname under the key name, and the response is delivered on userInfoResp,
        // like queryUserInfo.
        userApis.updateNickname(map).enqueue(getCallback(userInfoResp));
    }

    /**
     * 修改用户性别
     */
    public void updateSex(int sex) {
        userApis.updateSex(sex).enqueue(getCallback(userInfoResp));
    }

    /**
     * 修改用户头像
     */
    public void updateAvatar(String filepath) {
        File file = new File(filepath);
        // The whole file becomes one multipart part named file, carrying the file's own name;
        // OkHttp reads the file when the request body is written, not at this line.
        RequestBody requestFile = RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        userApis.updateAvatar(body).enqueue(getCallback(userInfoResp));
    }

    public MutableLiveData<HttpResp<Account>> getUserInfoResp() {
        if (userInfoResp == null) {
            userInfoResp = new MutableLiveData<>();
        }
        return userInfoResp;
    }

    /**
     * 修改用户密码
     */
    public void resetPwd(String oldPwd, String newPwd, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPwd);
        map.put("newPassword", newPwd);
        // type is sent as text, so for example 2 becomes "2".
        map.put("type", String.valueOf(type));
        userApis.resetPwd(map).enqueue(getCallback(null));
    }

    /**
     * 修改消息推送状态
     */
    public void updatePushStatus(int status) {
        // The status int is passed as is, and no result field is given.
        userApis.updatePushStatus(status).enqueue(getCallback(null));
    }

    /**
     * 意见反馈
     *
     * @param content 反馈内容
     */
    public void submitFeedback(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        userApis.submitFeedback(map).enqueue(getCallback(null));
    }

    /**
     * 退出登录
     */
    public void doLogout() {
        userApis.doLogout().enqueue(getCallback(null));
    }

    /**
     * 二维码扫描
     */
    public void scan(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        userApis.scan(map).enqueue(getCallback(null));
    }

    /**
     * 绑定教学点
     */
    public void bindOrgan(String code) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            // The body is a JSON string such as {"code":"A1"} built with org.json, sent together
            // with the inherited userId.
            userApis.bindOrgan(userId, json.toString()).enqueue(getCallback(null));
        } catch (JSONException e) {
            // No request is sent in this case; code -1 with the message "参数错误" (parameter error)
            // is set on defaultResp synchronously, and LiveData.setValue requires that to happen
            // on the main thread.
            defaultResp.setValue(new HttpResp<>(-1, "参数错误"));
        }
    }

    /**
     * 获取消息列表
     */
    public void queryMessage(int page) {
        // The page number comes from the caller and the page size is always Constant.PAGE_LIMIT;
        // the auto, open and lab course queries use the same pairing.
        userApis.queryMessage(page, Constant.PAGE_LIMIT).enqueue(getCallback(messageResp));
    }

    public MutableLiveData<HttpResp<Messages>> getMessageResp() {
        if (messageResp == null) {
            messageResp = new MutableLiveData<>();
        }
        return messageResp;
    }

    /**
     * 更新消息状态
     */
    public void updateMessageStatus(String messageId) {
        userApis.updateMessageStatus(messageId).enqueue(getCallback(null));
    }

    /**
     * 查询消息未读数量
     */
    public void queryUnreadMessageCount() {
        userApis.queryUnreadMessageCount().enqueue(getCallback(unreadMessageCountResp));
    }

    public MutableLiveData<HttpResp<UnreadMessageCount>> getUnreadMessageCountResp() {
        if (unreadMessageCountResp == null) {
            unreadMessageCountResp = new MutableLiveData<>();
        }
        return unreadMessageCountResp;
    }

    /**
     * 获取首页消息列表
     */
    public void queryHomeMessage() {
        userApis.queryHomeMessage().enqueue(getCallback(homeMessageResp));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemMessage>>> getHomeMessageResp() {
        if (homeMessageResp == null) {
            homeMessageResp = new MutableLiveData<>();
        }
        return homeMessageResp;
    }

    /**
     * 查询自学包列表
     */
    public void queryAutoCourses(int page) {
        userApis.queryAutoCourses(page, Constant.PAGE_LIMIT).enqueue(getCallback(autoCourseResp));
    }

    public MutableLiveData<HttpResp<MyAutoCourses>> getAutoCourseResp() {
        if (autoCourseResp == null) {
            autoCourseResp = new MutableLiveData<>();
        }
        return autoCourseResp;
    }

    /**
     * 查询公开课列表
     */
    public void queryOpenCourses(int page) {
        // Open and lab course pages both land on courseResp, so an observer cannot tell from the
        // field alone which query produced a value.
        userApis.queryOpenCourses(page, Constant.PAGE_LIMIT).enqueue(getCallback(courseResp));
    }

    /**
     * 查询实验课程列表
     */
    public void queryLabCourses(int page) {
        userApis.queryLabCourses(page, Constant.PAGE_LIMIT).enqueue(getCallback(courseResp));
    }

    public MutableLiveData<HttpResp<Courses>> getCourseResp() {
        if (courseResp == null) {
            courseResp = new MutableLiveData<>();
        }
        return courseResp;
    }

    /**
     * 学习统计
     */
    public void statistics() {
        userApis.statistics().enqueue(getCallback(statisticsResp));
    }

    public MutableLiveData<HttpResp<Statistics>> getStatisticsResp() {
        if (statisticsResp == null) {
            statisticsResp = new MutableLiveData<>();
        }
        return statisticsResp;
    }

    /**
     * 更新推送Id
     */
    public void updateRegistrationId(String registrationId) {
        // The push registration id is sent on its own, and the result goes to no field of this
        // class.
        userApis.updateRegistrationId(registrationId).enqueue(getCallback(null));
    }
}
