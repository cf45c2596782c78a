/*
 * Wraps the laboratory endpoints for the paged list, monthly summary, one day's courses, course
 * detail and booking. Each query is enqueued through the inherited getCallback with its own
 * LiveData holder. Every holder is created lazily by its getter, so the getter has to be called
 * before the matching query, or getCallback is handed null.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.Course;
import com.zentevo.guangxi.student.bean.Courses;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.http.api.LaboratoryApis;
import com.zentevo.guangxi.student.model.HWViewModel;
import com.zentevo.guangxi.student.util.Constant;

import java.util.ArrayList;

public class LaboratoryModel extends HWViewModel {

    private LaboratoryApis laboratoryApis;
    private MutableLiveData<HttpResp<Courses>> laboratoryResponse;
    private MutableLiveData<HttpResp<ArrayList<Long>>> laboratoryByMonthResponse;
    private MutableLiveData<HttpResp<ArrayList<ItemCourse>>> laboratoryByDayResponse;
    private MutableLiveData<HttpResp<Course>> laboratoryDetailResponse;


    public LaboratoryModel() {
        laboratoryApis = RetrofitManager.getInstance().getHttpApis(
                LaboratoryApis.class);
    }

    /**
     * Sends Constant.PAGE_LIMIT as the page size alongside pageNumber; skillIds, keyword and
     * periodType reach the request unchanged, with no defaults applied for null.
     */
    public void queryLaboratory(int pageNumber, String[] skillIds, String keyword, int periodType) {
        laboratoryApis.queryLaboratory(pageNumber, Constant.PAGE_LIMIT, skillIds, keyword, periodType).enqueue(
                getCallback(laboratoryResponse));
    }

    public MutableLiveData<HttpResp<Courses>> getLaboratoryResponse() {
        // Created on first call and then reused, so repeated calls return the same observable
        // holder.
        if (laboratoryResponse == null) {
            laboratoryResponse = new MutableLiveData<>();
        }
        return laboratoryResponse;
    }

    /**
     * The month string is passed through without parsing or validation.
     */
    public void queryLaboratoryByMonth(String month) {
        laboratoryApis.queryLaboratoryMonth(month).enqueue(getCallback(laboratoryByMonthResponse));
    }

    public MutableLiveData<HttpResp<ArrayList<Long>>> getLaboratoryByMonthResponse() {
        if (laboratoryByMonthResponse == null) {
            laboratoryByMonthResponse = new MutableLiveData<>();
        }
        return laboratoryByMonthResponse;
    }

    public void queryLaboratoryByDay(String date) {
        laboratoryApis.queryLaboratoryByDay(date).enqueue(getCallback(laboratoryByDayResponse));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemCourse>>> getLaboratoryByDayResponse() {
        if (laboratoryByDayResponse == null) {
            laboratoryByDayResponse = new MutableLiveData<>();
        }
        return laboratoryByDayResponse;
    }

    public void queryLaboratoryDetail(String courseId) {
        laboratoryApis.queryLaboratoryDetail(courseId).enqueue(getCallback(laboratoryDetailResponse));
    }

    public MutableLiveData<HttpResp<Course>> getLaboratoryDetailResponse() {
        if (laboratoryDetailResponse == null) {
            laboratoryDetailResponse = new MutableLiveData<>();
        }
        return laboratoryDetailResponse;
    }

    /**
     * getCallback is given null here, so none of this model's holders receives the booking result.
     */
    public void doOrderLaboratory(String id) {
        laboratoryApis.orderLaboratory(id).enqueue(getCallback(null));
    }

}
