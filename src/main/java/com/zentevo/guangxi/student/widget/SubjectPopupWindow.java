/*
 * A single-choice subject filter popup. The list starts with a row whose id is null and whose name
 * is allLabel, followed by subjects fetched from OpenCourseApis when the popup is built. Tapping a
 * row records its id as selectedID, closes the popup and passes the row's id and name to the
 * listener. convert highlights the row whose id equals selectedID.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWPopupWindow;
import com.zentevo.guangxi.student.bean.item.ItemSubject;
import com.zentevo.guangxi.student.http.api.OpenCourseApis;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学科筛选弹窗：首行为"全部"（id 为 null），其余取自 v1/subject；点选后以 "id"、"name" 回传
 */
public class SubjectPopupWindow extends HWPopupWindow {
    @BindView(R.id.rv)
    RecyclerView rv;

    private String allLabel;
    /**
     * Starts as null, which matches the "all" row's null id, so that row is highlighted before any
     * tap.
     */
    private String selectedID;
    private BaseQuickAdapter<ItemSubject, BaseViewHolder> subjectAdapter;

    public SubjectPopupWindow(Context context, OnButtonClickListener onButtonClickListener) {
        // Uses "全部学科" as the first row's name and null for type.
        this(context, "全部学科", null, onButtonClickListener);
    }

    /**
     * @param allLabel 首行（不限学科）的名称
     * @param type     课程类别（auto 自主学习），学科同样取自 v1/subject
     */
    public SubjectPopupWindow(Context context, String allLabel, String type, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
        this.allLabel = allLabel;

        // rv must already be bound when the base constructor returns, since it is used right after
        // super.
        rv.setLayoutManager(new LinearLayoutManager(context));
        subjectAdapter = new BaseQuickAdapter<ItemSubject, BaseViewHolder>(R.layout.item_popup_text) {
            @Override
            protected void convert(BaseViewHolder helper, ItemSubject item) {
                helper.setText(R.id.tv_name, item.getName());
                // TextUtils.equals treats two nulls as equal, which is how the null-id row is
                // matched.
                helper.setTextColor(R.id.tv_name, TextUtils.equals(item.getId(), selectedID)
                        ? ContextCompat.getColor(SubjectPopupWindow.this.context, R.color.colorPrimary) : Color.parseColor("#282828"));
            }
        };
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemSubject subject = subjectAdapter.getItem(position);
                // Kept so the highlight is right the next time the popup is shown; choosing the
                // "all" row stores null.
                selectedID = subject.getId();
                subjectAdapter.notifyDataSetChanged();

                Bundle bundle = new Bundle();
                // The "all" row sends a null id with allLabel as its name, for example "全部学科" from
                // the short constructor.
                bundle.putString("id", subject.getId());
                bundle.putString("name", subject.getName());
                dismiss();
                SubjectPopupWindow.this.onButtonClickListener.onButtonClick(view, bundle);
            }
        });
        subjectAdapter.bindToRecyclerView(rv);
        // Shows only the "all" row until querySubjects answers.
        setSubjects(new ArrayList<ItemSubject>());

        querySubjects();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.popup_subject;
    }

    private void setSubjects(ArrayList<ItemSubject> subjects) {
        ArrayList<ItemSubject> list = new ArrayList<>();
        // A new "all" row is made on each call, so selectedID, not object identity, decides the
        // highlight.
        list.add(new ItemSubject(null, allLabel));
        list.addAll(subjects);
        subjectAdapter.setNewData(list);
    }

    private void querySubjects() {
        RetrofitManager.getInstance().getHttpApis(OpenCourseApis.class).querySubjects().enqueue(new Callback<HttpResp<ArrayList<ItemSubject>>>() {
            @Override
            public void onResponse(Call<HttpResp<ArrayList<ItemSubject>>> call, Response<HttpResp<ArrayList<ItemSubject>>> response) {
                HttpResp<ArrayList<ItemSubject>> resp = response.body();
                // Null data counts as a failure, so the list keeps its current rows and a toast
                // shows the server's message or a fallback.
                if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
                    setSubjects(resp.getData());
                } else {
                    showToast(resp == null || TextUtils.isEmpty(resp.getMessage()) ? "获取学科失败" : resp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResp<ArrayList<ItemSubject>>> call, Throwable t) {
                // Transport failures get a fixed toast, and the list keeps what it had.
                showToast("网络请求失败");
            }
        });
    }
}
