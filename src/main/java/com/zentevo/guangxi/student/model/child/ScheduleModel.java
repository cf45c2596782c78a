/*
 * Loads the student's schedule and records entry into a department with a location. The schedule
 * reply goes to scheduleResp, while the entry reply goes to the inherited defaultResp.
 * scheduleResp is created by its getter, which must run before querySchedule.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.Schedule;
import com.zentevo.guangxi.student.http.api.ScheduleApis;
import com.zentevo.guangxi.student.model.HWViewModel;

import java.util.HashMap;
import java.util.Map;

public class ScheduleModel extends HWViewModel {

    private ScheduleApis scheduleApis;
    private MutableLiveData<HttpResp<Schedule>> scheduleResp;

    public ScheduleModel() {
        scheduleApis = RetrofitManager.getInstance().getHttpApis(
                ScheduleApis.class);
    }

    public void querySchedule() {
        scheduleApis.querySchedule().enqueue(getCallback(scheduleResp));
    }

    public MutableLiveData<HttpResp<Schedule>> getScheduleResp() {
        if (scheduleResp == null) {
            scheduleResp = new MutableLiveData<>();
        }
        return scheduleResp;
    }

    /**
     * The map holds Object values, so latitude and longitude go in as boxed Double numbers rather
     * than strings; scheduleId is sent as given.
     */
    public void entryDept(String address, double latitude, double longitude, String scheduleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("scheduleId", scheduleId);

        scheduleApis.entryDept(map).enqueue(getCallback(defaultResp));
    }
}
