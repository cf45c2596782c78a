/*
 * Shows the user's lab courses as a paged list with pull-to-refresh and load-more, and opens a lab
 * detail on tap. queryCourses sets the page counter. The single observer on getCourseResp replaces
 * rows for page 1 and appends them for later pages, and every reply stops the refresh and
 * load-more indicators. The title, adapter, empty view, detail screen and query call all come from
 * protected hooks. MyOpenCourseActivity overrides these hooks to reuse the whole flow for open
 * courses.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Courses;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.course.lab.LabAdapter;
import com.zentevo.guangxi.student.ui.course.lab.LabDetailActivity;

/**
 * 我的实验课：分页列表，点击查看详情（我的公开课沿用，只换列表项、详情和查询）
 */
public class MyLabCourseActivity extends HWActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private UserModel userModel;
    /**
     * Declared with a wildcard holder type, so a subclass's createAdapter can return any adapter
     * over ItemCourse rows.
     */
    private BaseQuickAdapter<ItemCourse, ? extends BaseViewHolder> adapter;
    private int page;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyLabCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read through the hook, so a subclass can change the title without touching onCreate.
        tvTitle.setText(getTitleText());

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryCourses(true));

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        adapter.bindToRecyclerView(rv);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Goes through openDetail, so a subclass chooses the detail screen. Only the item
                // id is passed.
                openDetail(adapter.getItem(position).getId());
            }
        });
        adapter.setOnLoadMoreListener(() -> queryCourses(false));

        userModel = ViewModelProviders.of(this).get(UserModel.class);
        // This is the only observer registered, here and in subclasses. Subclasses change the
        // request through query but still read replies from getCourseResp.
        userModel.getCourseResp().observe(this, new HWHttpObserver<HttpResp<Courses>>(this) {
            @Override
            public void onSuccess(HttpResp<Courses> resp) {
                if (page == 1) {
                    adapter.setNewData(resp.getData().getRecords());
                } else {
                    adapter.addData(resp.getData().getRecords());
                }
                // With pages 2, loading page 2 gives 2 <= 2, so load-more ends with its footer
                // hidden.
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
            public void onChanged(HttpResp<Courses> resp) {
                super.onChanged(resp);
                // Runs on every reply, so neither indicator stays active after a success or an
                // error.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        });

        queryCourses(true);
    }

    private void queryCourses(boolean clear) {
        if (clear) {
            srl.setRefreshing(true);
        }
        // clear resets the counter to page 1. Otherwise it moves on by one, for example from 2 to
        // 3, and the query hook sends that number.
        page = clear ? 1 : page + 1;
        query(userModel, page);
    }

    protected String getTitleText() {
        return "我的实验课";
    }

    /**
     * Hook that returns the list adapter. It is called once in onCreate, before the adapter is
     * bound to the RecyclerView.
     */
    protected BaseQuickAdapter<ItemCourse, ? extends BaseViewHolder> createAdapter() {
        return new LabAdapter(this);
    }

    protected View createEmptyView() {
        return getEmptyView("暂无预约的实验课", R.mipmap.experiment_bg_empty);
    }

    protected void openDetail(String id) {
        LabDetailActivity.startActivity(activity, id, -1);
    }

    /**
     * Hook that sends the model request for the given page, counted from 1.
     */
    protected void query(UserModel userModel, int page) {
        userModel.queryLabCourses(page);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        finish();
    }
}
