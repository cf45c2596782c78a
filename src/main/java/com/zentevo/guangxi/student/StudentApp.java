/*
 * Application entry point that runs once per process, before other components. It sets up push
 * messaging, fragment navigation, file, location and storage helpers, QR scanning, the HTTP client
 * and a download library.
 */
package com.zentevo.guangxi.student;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.arialyy.aria.core.Aria;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.ZYFile;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.zentevo.guangxi.student.util.HWLocation;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import me.yokeyword.fragmentation.Fragmentation;

/**
 * 应用
 */

public class StudentApp extends Application {
    /**
     * Shared, mutable flag that starts false; this class never changes it.
     */
    public static boolean IS_LOGIN_ACTIVITY_START = false;

    @Override
    public void onCreate() {
        super.onCreate();
        //极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(BuildConfig.DEBUG);

        Fragmentation.builder().
                debug(BuildConfig.DEBUG).install();
        ZYFile.getInstance().init(this);
        HWLocation.getInstance().init(this);
        HWDataStorage.getInstance().init(this);
        ZXingLibrary.initDisplayOpinion(this);

        // Runs after HWDataStorage.init, so the saved token read here comes from storage that is
        // already set up.
        RetrofitManager.getInstance().init(BuildConfig.API_URL, BuildConfig.SIGN_KEY, BuildConfig.SIGN_SECRET,
                HWDataStorage.getInstance().getToken());
        Aria.init(this);

    }
}
