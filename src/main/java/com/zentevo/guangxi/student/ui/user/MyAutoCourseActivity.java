/*
 * Shows the user's self-study courses as a paged list with pull-to-refresh and load-more, and
 * opens a course's study detail on tap. onCreate sets up the swipe layout and the adapter,
 * registers one observer on the model's self-study reply stream, and then asks for page 1.
 * queryCourses moves the page counter and sends the request. The observer replaces or appends rows
 * depending on that counter. The page field is the only state shared between the request side and
 * the reply side, so each reply is read against the page most recently asked for.
 */
package com.zentevo.guangxi.student.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.MyAutoCourses;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.study.detail.StudyDetailActivity;

/**
 * 我的自主学习：分页列表，点击进入课程
 */
public class MyAutoCourseActivity extends HWActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private UserModel userModel;
    private MyAutoCourseAdapter adapter;
    /**
     * Last page requested, counted from 1. It stays 0 until the first queryCourses(true). The
     * reply observer reads it to decide whether to replace or append rows.
     */
    private int page;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyAutoCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("我的自主学习");

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryCourses(true));

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAutoCourseAdapter(this);
        adapter.bindToRecyclerView(rv);
        adapter.setEmptyView(getEmptyView("暂无学习的课程", R.mipmap.learning_bg_empty));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The position comes from the adapter's own click, so getItem returns the tapped
                // course, and its id opens the study detail.
                StudyDetailActivity.startActivity(activity, adapter.getItem(position).getId());
            }
        });
        adapter.setOnLoadMoreListener(() -> queryCourses(false));

        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.getAutoCourseResp().observe(this, new HWHttpObserver<HttpResp<MyAutoCourses>>(this) {
            @Override
            public void onSuccess(HttpResp<MyAutoCourses> resp) {
                // Page 1 means a fresh load or a pull-to-refresh, so the old rows are dropped
                // instead of extended.
                if (page == 1) {
                    adapter.setNewData(resp.getData().getRecords());
                } else {
                    adapter.addData(resp.getData().getRecords());
                }
                // pages is the total page count in the reply. With pages 3, loading page 3 gives 3
                // <= 3, which ends load-more and hides its footer. An empty result with pages 0
                // also ends at page 1.
                if (resp.getData().getPages() <= page) {
                    adapter.loadMoreEnd(true);
                }
            }

            // A failed load-more gives its page back, so the next load-more asks for it again.
            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onChanged(HttpResp<MyAutoCourses> resp) {
                super.onChanged(resp);
                // This runs for every reply, success or error, so neither the spinner nor the
                // load-more footer stays stuck waiting.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        });

        // Sent last, so the observer above is already registered when the first page comes back.
        queryCourses(true);
    }

    private void queryCourses(boolean clear) {
        if (clear) {
            srl.setRefreshing(true);
        }
        // clear resets the counter to 1. Otherwise the counter moves on, for example from 2 to 3,
        // before the request goes out.
        page = clear ? 1 : page + 1;
        userModel.queryAutoCourses(page);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        finish();
    }
}
