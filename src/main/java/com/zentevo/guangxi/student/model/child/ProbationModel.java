/*
 * Fetches probation records in three states (waiting, completed and cancelled), each paged with
 * Constant.PAGE_LIMIT. All three queries write to the same probationsResponse holder. An observer
 * therefore sees whichever reply arrived last, and with overlapping requests a late reply for one
 * state can replace another's.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.Probations;
import com.zentevo.guangxi.student.http.api.ProbationApis;
import com.zentevo.guangxi.student.model.HWViewModel;
import com.zentevo.guangxi.student.util.Constant;

public class ProbationModel extends HWViewModel {

    private ProbationApis probationApis;
    private MutableLiveData<HttpResp<Probations>> probationsResponse;


    public ProbationModel() {
        probationApis = RetrofitManager.getInstance().getHttpApis(
                ProbationApis.class);
    }

    /**
     * pageNumber is sent as given; this method does not check its range.
     */
    public void queryWait(int pageNumber) {
        probationApis.queryWait(pageNumber, Constant.PAGE_LIMIT).enqueue(getCallback(probationsResponse));
    }

    public void queryCompleted(int pageNumber) {
        probationApis.queryCompleted(pageNumber, Constant.PAGE_LIMIT).enqueue(getCallback(probationsResponse));
    }

    public void queryCancel(int pageNumber) {
        probationApis.queryCancel(pageNumber, Constant.PAGE_LIMIT).enqueue(getCallback(probationsResponse));
    }

    /**
     * Created on first call; it must exist before any of the three queries runs, or getCallback
     * receives null.
     */
    public MutableLiveData<HttpResp<Probations>> getProbationsResponse() {
        if (probationsResponse == null) {
            probationsResponse = new MutableLiveData<>();
        }
        return probationsResponse;
    }

}
