/*
 * Drives an exam against ExamApis. It lists exams by state, starts one, saves single answers,
 * submits the paper, and reads the rank, browse and mistake views afterwards. submitPaper reads
 * the chosen answers from the shared static map Constant.QUESTION_ANSWER, so that map must hold
 * the current selections when it is called. The three list queries share examsResponse, so an
 * observer sees whichever list returned last. Each result LiveData is created by its getter and
 * must exist before the request, otherwise the result goes to defaultResp.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.Exam;
import com.zentevo.guangxi.student.bean.ExamBrowse;
import com.zentevo.guangxi.student.bean.ExamMistake;
import com.zentevo.guangxi.student.bean.ExamPaper;
import com.zentevo.guangxi.student.bean.ExamRank;
import com.zentevo.guangxi.student.bean.Exams;
import com.zentevo.guangxi.student.http.api.ExamApis;
import com.zentevo.guangxi.student.model.HWViewModel;
import com.zentevo.guangxi.student.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamModel extends HWViewModel {
    private ExamApis examApis = RetrofitManager.getInstance().getHttpApis(ExamApis.class);
    private MutableLiveData<HttpResp<Exams>> examsResponse;
    private MutableLiveData<HttpResp<Exam>> examResponse;
    private MutableLiveData<HttpResp<ExamPaper>> paperResponse;
    private MutableLiveData<HttpResp<ExamRank>> rankResponse;
    private MutableLiveData<HttpResp<ExamBrowse>> browseResponse;
    private MutableLiveData<HttpResp<ExamMistake>> mistakeResponse;

    /**
     * 记录考卷答题信息
     *
     * @param examId     考卷ID
     * @param questionId 问题ID
     * @param answers    选项ID
     */
    public void answer(String examId, String questionId, List<String> answers) {
        // This saves one question's answer as it is chosen. There is no dedicated LiveData for it,
        // so the result goes to defaultResp, which is watched through getDefaultResp.
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("questionId", questionId);
        // answers holds the chosen option IDs, so a multi-choice question sends several of them,
        // e.g. ["a1","a3"].
        requestData.put("answerIdList", answers);
        examApis.answer(examId, requestData).enqueue(getCallback(defaultResp));
    }

    /**
     * 考试列表
     *
     * @param page 页数
     */
    public void queryWait(int page) {
        examApis.queryWait(page, Constant.PAGE_LIMIT).enqueue(getCallback(examsResponse));
    }

    /**
     * 考试列表
     *
     * @param page 页数
     */
    public void queryCompleted(int page) {
        examApis.queryCompleted(page, Constant.PAGE_LIMIT).enqueue(getCallback(examsResponse));
    }

    /**
     * 考试列表
     *
     * @param page 页数
     */
    public void queryExpired(int page) {
        examApis.queryExpired(page, Constant.PAGE_LIMIT).enqueue(getCallback(examsResponse));
    }

    /**
     * All three list queries (waiting, completed and expired) report through this getter.
     */
    public MutableLiveData<HttpResp<Exams>> getExamsResponse() {
        if (examsResponse == null) {
            examsResponse = new MutableLiveData<>();
        }
        return examsResponse;
    }

    /**
     * 开始考试
     *
     * @param examId 考卷ID
     */
    public void startExam(String examId) {
        examApis.startExam(examId).enqueue(getCallback(examResponse));
    }

    public MutableLiveData<HttpResp<Exam>> getExamResponse() {
        if (examResponse == null) {
            examResponse = new MutableLiveData<>();
        }
        return examResponse;
    }

    /**
     * 提交考卷
     *
     * @param examId 考卷ID
     */
    public void submitPaper(String examId) {
        // One entry is built for each question in Constant.QUESTION_ANSWER whose answer list is
        // non-empty. Questions with a null or empty list are left out. For example, {q1:[a],
        // q2:[]} yields one entry, for q1 only.
        List<Map<String, Object>> requestData = new ArrayList<>();
        for (String key : Constant.QUESTION_ANSWER.keySet()) {
            List<String> value = Constant.QUESTION_ANSWER.get(key);
            if (value != null && value.size() > 0) {
                Map<String, Object> data = new HashMap<>();
                data.put("questionId", key);
                data.put("answerIdList", value);
                requestData.add(data);
            }
        }
        // The map is only read here, not cleared, so its contents stay in place after submission.
        examApis.submitExamPaper(examId, requestData).enqueue(getCallback(paperResponse));
    }

    public MutableLiveData<HttpResp<ExamPaper>> getPaperResponse() {
        if (paperResponse == null) {
            paperResponse = new MutableLiveData<>();
        }
        return paperResponse;
    }

    /**
     * 查询排名
     *
     * @param examId 考卷ID
     */
    public void queryRank(String examId) {
        // Rank, browse and mistake each take the exam ID and have their own LiveData, so they can
        // be shown together without overwriting each other.
        examApis.queryRank(examId).enqueue(getCallback(rankResponse));
    }

    public MutableLiveData<HttpResp<ExamRank>> getRankResponse() {
        if (rankResponse == null) {
            rankResponse = new MutableLiveData<>();
        }
        return rankResponse;
    }

    /**
     * 查询试题浏览
     *
     * @param examId 考卷ID
     */
    public void queryBrowse(String examId) {
        examApis.queryBrowse(examId).enqueue(getCallback(browseResponse));
    }

    public MutableLiveData<HttpResp<ExamBrowse>> getBrowseResponse() {
        if (browseResponse == null) {
            browseResponse = new MutableLiveData<>();
        }
        return browseResponse;
    }

    /**
     * 查询错题
     *
     * @param examId 考卷ID
     */
    public void queryMistake(String examId) {
        examApis.queryMistake(examId).enqueue(getCallback(mistakeResponse));
    }

    public MutableLiveData<HttpResp<ExamMistake>> getMistakeResponse() {
        if (mistakeResponse == null) {
            mistakeResponse = new MutableLiveData<>();
        }
        return mistakeResponse;
    }
}
