/*
 * Base LiveData observer for HTTP results. When the value is an HttpResp, code 0 goes to onSuccess
 * and any other code goes to onError, which by default shows the server message as a toast. Values
 * that are not HttpResp are ignored.
 */
package com.zentevo.guangxi.student.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.ui.BaseToast;
import com.zentevo.guangxi.student.StudentApp;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.util.HWDataStorage;

public abstract class HWHttpObserver<T> implements Observer<T> {
    private Context context;
    private BaseToast toast;

    public HWHttpObserver(Context context) {
        this.context = context;
        this.toast = new BaseToast(context);
    }

    @Override
    public void onChanged(T t) {
        if (t instanceof HttpResp) {
            HttpResp resp = (HttpResp) t;
            if (resp.getCode() == 0) {
                onSuccess(t);
            } else {
                // onError runs before the session handling below, so an override sees the response
                // first.
                onError(resp);
                // Code 700 also clears the stored user id and token and opens the login screen;
                // this is skipped while IS_LOGIN_ACTIVITY_START is true, which prevents a second
                // launch.
                if (resp.getCode() == 700) {
                    if (!StudentApp.IS_LOGIN_ACTIVITY_START) {
                        HWDataStorage.getInstance()
                                .saveUserId(null)
                                .saveToken(null);
                        LoginActivity.startActivity(context);
                    }
                }
            }
        }
    }

    public abstract void onSuccess(T t);

    public void onError(HttpResp resp) {
        if (!TextUtils.isEmpty(resp.getMessage())) {
            toast.show(resp.getMessage());
        }
    }
}
