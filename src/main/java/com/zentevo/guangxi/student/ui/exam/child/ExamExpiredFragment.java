/*
 * Lists the student's expired exams with pull-to-refresh and load-more, using the same flow as the
 * other exam lists but with rows that are not clickable. queryExams sets the page and the
 * replace-or-append flag and then calls queryExpired on the fragment's ExamModel. The observer on
 * the model's response LiveData uses that shared state to fill the adapter, stop the spinners and
 * end paging once the last page has arrived.
 */
package com.zentevo.guangxi.student.ui.exam.child;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Exams;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ExamModel;

public class ExamExpiredFragment extends HWFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private ExamExpiredAdapter expiredAdapter;
    private ExamModel examModel;
    /**
     * Both fields are set by queryExams and read when the answer comes back, so they always refer
     * to the latest request.
     */
    private boolean isClear;
    private int page;

    /**
     * Before onLazyInitView has created the adapter there is nothing to reload. After it, each
     * resume fetches page 1 again and replaces the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (expiredAdapter != null) {
            queryExams(true);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exam_expired;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryExams(true);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        expiredAdapter = new ExamExpiredAdapter();
        expiredAdapter.bindToRecyclerView(rv);
        expiredAdapter.setEmptyView(getEmptyView("暂时还没有已过期的考试哦~", R.mipmap.icon_probation_empty));
        // Load-more asks for the page after the current one, and onError steps page back if that
        // request fails.
        expiredAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryExams(false);
            }
        });

        examModel = ViewModelProviders.of(this).get(ExamModel.class);
        examModel.getExamsResponse().observe(this, new HWHttpObserver<HttpResp<Exams>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Exams> resp) {
                // Only an answer to a refresh replaces the list. Load-more answers add their
                // records to the end.
                if (isClear) {
                    isClear = false;
                    expiredAdapter.setNewData(resp.getData().getRecords());
                } else {
                    expiredAdapter.addData(resp.getData().getRecords());
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (expiredAdapter.isLoading()) {
                    expiredAdapter.loadMoreComplete();
                }
                // When the server reports 2 pages and page is 2, loadMoreEnd(true) stops further
                // load-more calls. A pull-to-refresh starts paging again from page 1.
                if (resp.getData().getPages()  <= page) {
                    expiredAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (!isClear) {
                    page--;
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (expiredAdapter.isLoading()) {
                    expiredAdapter.loadMoreComplete();
                }
            }
        });
        queryExams(true);
    }

    /**
     * The spinner goes on before each request. Page becomes 1 on refresh and grows by one on
     * load-more, for example 1, 2, 3.
     */
    private void queryExams(boolean clear) {
        srl.setRefreshing(true);
        page = clear ? 1 : page + 1;
        isClear = clear;
        examModel.queryExpired(page);
    }
}
