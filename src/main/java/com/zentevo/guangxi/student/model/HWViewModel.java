/*
 * Base ViewModel that turns each Retrofit call into a value on a LiveData. Subclasses enqueue a
 * call with getCallback(target). A success posts the response body. An HTTP error or a network
 * failure posts an HttpResp built from a status and a message. Results go to target, or to
 * defaultResp when target is null. Subclasses pass in result fields that their getters create
 * lazily, so a request sent before its getter has run reports through defaultResp.
 */
package com.zentevo.guangxi.student.model;

import android.util.Log;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HWViewModel extends ViewModel {
    protected static final String TAG = "HWViewModel";
    //用户ID
    protected String userId = HWDataStorage.getInstance().getUserId();
    //默认的HttpResponse 未指定结果LiveData时使用
    protected MutableLiveData<HttpResp> defaultResp = new MediatorLiveData<>();

    /**
     * 获取网络请求回调
     *
     * @return 回调Callback
     */
    @SuppressWarnings("unchecked")
    protected <HR extends HttpResp> Callback<HR> getCallback(MutableLiveData<HR> resp) {
        return new Callback<HR>() {
            @Override
            public void onResponse(Call<HR> call, Response<HR> response) {
                // Only status 200 counts as success; every other code takes the error branch.
                if (response.code() == 200) {
                    //请求成功
                    if (resp != null) {
                        resp.setValue(response.body());
                    } else {
                        defaultResp.setValue(response.body());
                    }
                } else {
                    //请求失败
                    try {
                        if (response.errorBody() != null) {
                            // An OkHttp response body can be read only once, so it is kept as a
                            // string for both logging and parsing.
                            String errorMessage = new String(response.errorBody().bytes());
                            Log.e(TAG, "onFailure: " + errorMessage);
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            // The status comes from "status", then "code", and otherwise stays -1.
                            // For example, {"code":401,"message":"expired"} yields HttpResp(401,
                            // "expired").
                            int status = -1;
                            if (jsonObject.has("status")) {
                                status = jsonObject.getInt("status");
                            } else if (jsonObject.has("code")) {
                                status = jsonObject.getInt("code");
                            }
                            if (resp != null) {
                                // The unchecked cast puts a plain HttpResp into a typed LiveData,
                                // so observers get only the status and message passed to the
                                // constructor.
                                resp.setValue((HR) new HttpResp<>(status, jsonObject.getString("message")));
                            } else {
                                defaultResp.setValue(new HttpResp<>(status, jsonObject.getString("message")));
                            }
                        }
                    } catch (JSONException | IOException e) {
                        // An error body that is not JSON, or that lacks "message", ends here and
                        // the HTTP status is posted with a failure message.
                        e.printStackTrace();
                        if (resp != null) {
                            resp.setValue((HR) new HttpResp<>(response.code(), "网络请求失败"));
                        } else {
                            defaultResp.setValue(new HttpResp<>(response.code(), "网络请求失败"));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HR> call, Throwable t) {
                //网络通讯失败
                Log.e(TAG, "onFailure: ", t);
                // -1 marks a failure with no HTTP response at all, such as no connection or a
                // timeout.
                if (resp != null) {
                    resp.setValue((HR) new HttpResp<>(-1, "网络请求失败"));
                } else {
                    defaultResp.setValue(new HttpResp<>(-1, "网络请求失败"));
                }
            }
        };
    }

    public MutableLiveData<HttpResp> getDefaultResp() {
        // The anonymous callbacks read this field when they fire, so they also follow a
        // replacement made here.
        if (defaultResp == null) {
            defaultResp = new MutableLiveData<>();
        }
        return defaultResp;
    }
}
