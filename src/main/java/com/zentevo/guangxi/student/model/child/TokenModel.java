package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.http.api.TokenApis;
import com.zentevo.guangxi.student.model.HWViewModel;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.util.Map;

/**
 * Asks the server for a new token using the stored refresh token and publishes the reply, a map of
 * strings, on refreshResp. getRefreshResp creates that holder, so it must be called before
 * refresh.
 */
public class TokenModel extends HWViewModel {

    private TokenApis tokenApis;
    private MutableLiveData<HttpResp<Map<String, String>>> refreshResp;

    public TokenModel() {
        tokenApis = RetrofitManager.getInstance().getHttpApis(TokenApis.class);
    }

    public void refresh() {
        // The refresh token is read from HWDataStorage on each call, so a token saved just before
        // refresh is the one sent.
        tokenApis.refresh(HWDataStorage.getInstance().getRefreshToken()).enqueue(getCallback(refreshResp));
    }

    public MutableLiveData<HttpResp<Map<String, String>>> getRefreshResp() {
        if (refreshResp == null) {
            // MediatorLiveData is a MutableLiveData subclass; with no sources added here it acts
            // as a plain MutableLiveData.
            refreshResp = new MediatorLiveData<>();
        }
        return refreshResp;
    }

}
