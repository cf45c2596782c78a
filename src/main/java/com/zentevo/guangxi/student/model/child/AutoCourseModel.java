/*
 * Handles course detail, joining, evaluations, listing, subjects and study-time reporting for auto
 * courses. Each method builds its request from its arguments and enqueues it on AutoCourseApis;
 * subjects come through OpenCourseApis instead. Each result is routed to the LiveData that its
 * getter returns. Results only reach those LiveData after the matching getter has created them;
 * before that they go to defaultResp. Paged queries use the fixed Constant.PAGE_LIMIT page size.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.Evaluations;
import com.zentevo.guangxi.student.bean.Studies;
import com.zentevo.guangxi.student.bean.Study;
import com.zentevo.guangxi.student.bean.item.ItemSubject;
import com.zentevo.guangxi.student.http.api.AutoCourseApis;
import com.zentevo.guangxi.student.http.api.OpenCourseApis;
import com.zentevo.guangxi.student.model.HWViewModel;
import com.zentevo.guangxi.student.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AutoCourseModel extends HWViewModel {
    private AutoCourseApis autoCourseApis = RetrofitManager.getInstance().getHttpApis(AutoCourseApis.class);
    private OpenCourseApis openCourseApis = RetrofitManager.getInstance().getHttpApis(OpenCourseApis.class);
    private MutableLiveData<HttpResp<Study>> detailResp;
    private MutableLiveData<HttpResp> joinResp;
    private MutableLiveData<HttpResp<Evaluations>> evaluationResp;
    private MutableLiveData<HttpResp> evaluateResp;
    private MutableLiveData<HttpResp<Studies>> listResp;
    private MutableLiveData<HttpResp<ArrayList<ItemSubject>>> subjectsResp;
    private MutableLiveData<HttpResp<Map<String, Object>>> statisticsResp;

    /**
     * A new result replaces the previous value on detailResp, so only the latest course detail is
     * kept.
     */
    public void queryDetail(String courseId) {
        autoCourseApis.queryDetail(courseId).enqueue(getCallback(detailResp));
    }

    public void join(String courseId) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("courseId", courseId);
        autoCourseApis.join(requestData).enqueue(getCallback(joinResp));
    }

    public void queryEvaluations(String courseId, int page) {
        // page is passed through unchanged with a fixed page size, so callers advance page
        // themselves to load more evaluations.
        autoCourseApis.queryEvaluations(courseId, page, Constant.PAGE_LIMIT).enqueue(getCallback(evaluationResp));
    }

    public void evaluate(String courseId, int score, String comment) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("courseId", courseId);
        // The body map holds only strings, so score is sent as a string: 4 goes out as "4".
        requestData.put("score", String.valueOf(score));
        requestData.put("comment", comment);
        autoCourseApis.evaluate(requestData).enqueue(getCallback(evaluateResp));
    }

    public void queryList(int page, int type, String subjectId, String keyword) {
        // This list also comes 20 per page. type, subjectId and keyword go to the server as
        // given.
        autoCourseApis.queryList(page, Constant.PAGE_LIMIT, type, subjectId, keyword).enqueue(getCallback(listResp));
    }

    public void querySubjects() {
        openCourseApis.querySubjects().enqueue(getCallback(subjectsResp));
    }

    /**
     * duration is converted to a string beside the three IDs. For example, 90 is sent as "90".
     */
    public void statistics(String id, String chapterId, String courseId, int duration) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("id", id);
        requestData.put("chapterId", chapterId);
        requestData.put("courseId", courseId);
        requestData.put("duration", String.valueOf(duration));
        // The reply is typed as Map<String, Object>, so it is kept as raw keys and values rather
        // than a bean.
        autoCourseApis.statistics(requestData).enqueue(getCallback(statisticsResp));
    }

    /**
     * The LiveData is created on the first call and reused afterwards. Requests made before this
     * call report through defaultResp.
     */
    public MutableLiveData<HttpResp<Study>> getDetailResp() {
        if (detailResp == null) {
            detailResp = new MutableLiveData<>();
        }
        return detailResp;
    }

    public MutableLiveData<HttpResp> getJoinResp() {
        if (joinResp == null) {
            joinResp = new MutableLiveData<>();
        }
        return joinResp;
    }

    public MutableLiveData<HttpResp<Evaluations>> getEvaluationResp() {
        if (evaluationResp == null) {
            evaluationResp = new MutableLiveData<>();
        }
        return evaluationResp;
    }

    public MutableLiveData<HttpResp> getEvaluateResp() {
        if (evaluateResp == null) {
            evaluateResp = new MutableLiveData<>();
        }
        return evaluateResp;
    }

    public MutableLiveData<HttpResp<Studies>> getListResp() {
        if (listResp == null) {
            listResp = new MutableLiveData<>();
        }
        return listResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemSubject>>> getSubjectsResp() {
        if (subjectsResp == null) {
            subjectsResp = new MutableLiveData<>();
        }
        return subjectsResp;
    }

    public MutableLiveData<HttpResp<Map<String, Object>>> getStatisticsResp() {
        if (statisticsResp == null) {
            // Unlike the other getters, this one builds a MediatorLiveData. No sources are added
            // to it, so it acts as a plain MutableLiveData.
            statisticsResp = new MediatorLiveData<>();
        }
        return statisticsResp;
    }
}
