/*
 * Sends attendance check-ins and queries the attendance rule and history records. record and
 * update build the same request body in getAttendData. Both of them, like queryRule, report
 * through attendResp, so an observer of getAttendResp cannot tell which call produced a value.
 * History records go to historyRecordResp. Call the getters before the queries, otherwise results
 * land in defaultResp.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.Attend;
import com.zentevo.guangxi.student.bean.item.ItemAttendHistoryRecord;
import com.zentevo.guangxi.student.http.api.AttendApis;
import com.zentevo.guangxi.student.model.HWViewModel;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AttendRuleModel extends HWViewModel {
    private AttendApis attendApis = RetrofitManager.getInstance().getHttpApis(AttendApis.class);
    private MutableLiveData<HttpResp<Attend>> attendResp;
    private MutableLiveData<HttpResp<ArrayList<ItemAttendHistoryRecord>>> historyRecordResp;

    public void queryRecord(String date) {
        attendApis.queryRecord(date).enqueue(getCallback(historyRecordResp));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemAttendHistoryRecord>>> getHistoryRecordResp() {
        if (historyRecordResp == null) {
            historyRecordResp = new MutableLiveData<>();
        }
        return historyRecordResp;
    }

    /**
     * 查询打卡规则
     */
    public void queryRule() {
        attendApis.queryRule().enqueue(getCallback(attendResp));
    }

    /**
     * 打卡
     *
     * @param address   当前的地址
     * @param latitude  纬度
     * @param longitude 经度
     * @param distance  距离
     */
    public void record(String address, double latitude, double longitude, int distance) {
        // -1 in either coordinate is treated as having no location. The method then returns
        // without a request, and no LiveData changes, so the caller gets no result at all.
        if (latitude == -1 || longitude == -1) {
            return;
        }
        attendApis.record(getAttendData(address, latitude, longitude, distance)).enqueue(getCallback(attendResp));
    }

    /**
     * The body carries the given location plus the device UUID from HWDataStorage. remark is put
     * as an explicit null, and whether it reaches the server depends on how the JSON converter
     * handles nulls.
     */
    private Map<String, Object> getAttendData(String address, double latitude, double longitude, int distance) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("address", address);
        requestData.put("latitude", latitude);
        requestData.put("longitude", longitude);
        requestData.put("distance", distance);
        requestData.put("deviceId", HWDataStorage.getInstance().getUUID());
        requestData.put("remark", null);
        return requestData;
    }

    /**
     * 更新打卡
     *
     * @param recordId  打卡记录ID
     * @param address   当前的地址
     * @param latitude  纬度
     * @param longitude 经度
     * @param distance  距离
     */
    public void update(String recordId, String address, double latitude, double longitude, int distance) {
        // This uses the same -1 guard as record. recordId travels in the path, and the rest
        // travels in the shared body.
        if (latitude == -1 || longitude == -1) {
            return;
        }
        attendApis.update(recordId, getAttendData(address, latitude, longitude, distance)).enqueue(getCallback(attendResp));
    }

    public MutableLiveData<HttpResp<Attend>> getAttendResp() {
        if (attendResp == null) {
            attendResp = new MutableLiveData<>();
        }
        return attendResp;
    }
}
