/*
 * Queries the OSCE list, a single OSCE by id, and an OSCE's score by id. Each request is enqueued
 * through the inherited getCallback into its own LiveData holder. Holders are created by their
 * getters, so the getter should be called before the query, or getCallback receives null.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.OSCEScore;
import com.zentevo.guangxi.student.bean.item.ItemOSCE;
import com.zentevo.guangxi.student.http.api.OSCEApis;
import com.zentevo.guangxi.student.model.HWViewModel;

import java.util.ArrayList;

public class OSCEModel extends HWViewModel {

    private OSCEApis osceApis;
    private MutableLiveData<HttpResp<ArrayList<ItemOSCE>>> oscesResp;
    private MutableLiveData<HttpResp<ItemOSCE>> osceResp;
    private MutableLiveData<HttpResp<OSCEScore>> osceScoreResp;

    public OSCEModel() {
        osceApis = RetrofitManager.getInstance().getHttpApis(
                OSCEApis.class);
    }

    public void queryOSCEs() {
        osceApis.queryOSCEs().enqueue(getCallback(oscesResp));
    }

    /**
     * Created on first call and reused, so all observers share one holder.
     */
    public MutableLiveData<HttpResp<ArrayList<ItemOSCE>>> getOscesResponse() {
        if (oscesResp == null) {
            oscesResp = new MutableLiveData<>();
        }
        return oscesResp;
    }

    public void queryOSCE(String id) {
        osceApis.queryOSCE(id).enqueue(getCallback(osceResp));
    }

    public MutableLiveData<HttpResp<ItemOSCE>> getOsceResp() {
        if (osceResp == null) {
            osceResp = new MutableLiveData<>();
        }
        return osceResp;
    }

    /**
     * The score uses its own holder, separate from osceResp, so fetching a score does not
     * overwrite a loaded OSCE detail.
     */
    public void queryOSCEScore(String id) {
        osceApis.queryOSCEScore(id).enqueue(getCallback(osceScoreResp));
    }

    public MutableLiveData<HttpResp<OSCEScore>> getOsceScoreResp() {
        if (osceScoreResp == null) {
            osceScoreResp = new MutableLiveData<>();
        }
        return osceScoreResp;
    }

}
