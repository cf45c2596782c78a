/*
 * Manages mistake-question groups: it lists groups and their questions, creates and deletes
 * groups, and files or removes a question under a group. Queries report to their own lazily
 * created holders, while add, delete and unfollow all report to the inherited defaultResp. Because
 * of that shared holder, an observer of defaultResp cannot tell which of those three calls a
 * result came from unless it tracks what it last sent.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.bean.item.ItemMistakeGroup;
import com.zentevo.guangxi.student.bean.item.ItemMistakeQuestion;
import com.zentevo.guangxi.student.http.api.MistakeApis;
import com.zentevo.guangxi.student.model.HWViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MistakeModel extends HWViewModel {

    private MistakeApis mistakeApis;
    private MutableLiveData<HttpResp<ArrayList<ItemMistakeGroup>>> groupsResponse;
    private MutableLiveData<HttpResp<ArrayList<ItemMistakeQuestion>>> questionsResponse;
    private MutableLiveData<HttpResp<HashMap<String, String>>> followResponse;

    public MistakeModel() {
        mistakeApis = RetrofitManager.getInstance().getHttpApis(
                MistakeApis.class);
    }

    public void queryGroups() {
        mistakeApis.queryGroups().enqueue(getCallback(groupsResponse));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemMistakeGroup>>> getGroupsResponse() {
        if (groupsResponse == null) {
            groupsResponse = new MutableLiveData<>();
        }
        return groupsResponse;
    }

    public void queryQuestions(String id) {
        mistakeApis.queryQuestions(id).enqueue(getCallback(questionsResponse));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemMistakeQuestion>>> getQuestionsResponse() {
        if (questionsResponse == null) {
            questionsResponse = new MutableLiveData<>();
        }
        return questionsResponse;
    }

    /**
     * Sends a one-entry body {"name": name}; the outcome goes to the shared defaultResp.
     */
    public void addGroup(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        mistakeApis.addGroup(map).enqueue(getCallback(defaultResp));
    }

    public void deleteGroup(String categoryId) {
        mistakeApis.deleteGroup(categoryId).enqueue(getCallback(defaultResp));
    }

    /**
     * The question id is sent under the key "testQuestionItemId", not "questionId"; all three
     * values go in as given, even if null.
     */
    public void follow(String categoryId, String examId, String questionId) {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("examId", examId);
        map.put("testQuestionItemId", questionId);
        mistakeApis.follow(map).enqueue(getCallback(followResponse));
    }

    /**
     * Created on first call; must run before follow so getCallback gets a non-null holder.
     */
    public MutableLiveData<HttpResp<HashMap<String, String>>> getFollowResponse() {
        if (followResponse == null) {
            followResponse = new MutableLiveData<>();
        }
        return followResponse;
    }

    public void unfollow(String id) {
        mistakeApis.unfollow(id).enqueue(getCallback(defaultResp));
    }


}
