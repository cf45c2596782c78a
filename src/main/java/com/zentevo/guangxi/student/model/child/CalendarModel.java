package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.Daily;
import com.zentevo.guangxi.student.http.api.CalendarApis;
import com.zentevo.guangxi.student.model.HWViewModel;

/**
 * Fetches the course calendar one day at a time.
 */
public class CalendarModel extends HWViewModel {
    private CalendarApis calendarApis = RetrofitManager.getInstance().getHttpApis(CalendarApis.class);
    private MutableLiveData<HttpResp<Daily>> courseDailyResponse;

    /**
     * 查询日历
     *
     * @param date 日期
     */
    public void queryCourseDaily(String date) {
        // date goes to the server as given. Call getCourseDailyResponse first, or the result
        // lands in defaultResp.
        calendarApis.queryCourseDaily(date).enqueue(getCallback(courseDailyResponse));
    }

    public MutableLiveData<HttpResp<Daily>> getCourseDailyResponse() {
        if (courseDailyResponse == null) {
            courseDailyResponse = new MutableLiveData<>();
        }
        return courseDailyResponse;
    }
}
