/*
 * Shows one tab of probation courses, picked by status, as a paged list with swipe-to-refresh and
 * scroll-to-load-more. Both gestures go through queryProbation, which sets the page number and the
 * isClear flag and then asks ProbationModel for that page of the matching status. The result comes
 * back through the LiveData observed in onLazyInitView. Its success handler reads isClear to
 * either replace or append the records, stops both loading indicators, and ends load-more once the
 * server's page count is reached. setStatus has to be called before onLazyInitView, because status
 * is read there to build the adapter and again on every query.
 */
package com.zentevo.guangxi.student.ui.probation.child;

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
import com.zentevo.guangxi.student.bean.Probations;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ProbationModel;
import com.zentevo.guangxi.student.util.Constant;

public class ProbationChildFragment extends HWFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Chooses both the adapter's display mode and which of the three queries runs; any value other
     * than the wait and complete constants falls through to the cancelled query.
     */
    private int status;
    private ProbationChildAdapter childAdapter;
    private ProbationModel probationModel;
    /**
     * Last page requested, counted from 1; it starts at 0 so the first non-clearing query asks for
     * page 1.
     */
    private int page;
    /**
     * Written by queryProbation and read by the next success callback to choose between replacing
     * and appending; reset to false once used.
     */
    private boolean isClear;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_probation_child;
    }


    /*
     * 状态 5：未开始，6：已完成，其余：已取消
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                queryProbation(true);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // status is passed in by value here, once, so a later setStatus does not reach this
        // adapter.
        childAdapter = new ProbationChildAdapter(getContext(), status);
        childAdapter.bindToRecyclerView(rv);
        childAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryProbation(false);
            }
        });

        probationModel = ViewModelProviders.of(this).get(ProbationModel.class);

        probationModel.getProbationsResponse().observe(this, new HWHttpObserver<HttpResp<Probations>>(getContext()) {

            @Override
            public void onSuccess(HttpResp<Probations> resp) {
                // Example: a refresh sets page to 1 and isClear to true, so page 1 replaces the
                // list; later load-more calls for pages 2 and 3 are appended.
                if (isClear) {
                    isClear = false;
                    childAdapter.setNewData(resp.getData().getRecords());
                } else {
                    childAdapter.addData(resp.getData().getRecords());
                }

                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (childAdapter.isLoading()) {
                    childAdapter.loadMoreComplete();
                }
                // With pages = 3, the reply for page 3 gives 3 <= 3 and ends load-more; a reply
                // reporting 0 pages ends it at once.
                if (resp.getData().getPages() <= page) {
                    childAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (childAdapter.isLoading()) {
                    childAdapter.loadMoreComplete();
                }
            }
        });

        // Initial load: page goes from 0 to 1 with isClear false, so the first page is appended to
        // the still empty adapter.
        queryProbation(false);
    }


    private void queryProbation(boolean isClear) {
        // The spinner is shown for load-more requests too; both handlers turn it off again on
        // success or error.
        srl.setRefreshing(true);

        if (isClear) {
            page = 1;
        } else {
            page += 1;
        }
        this.isClear = isClear;

        // The empty view is set again on each query, with text for not-started, completed or
        // cancelled courses.
        if (status == Constant.PROBATION_STATUS_WAIT) {
            childAdapter.setEmptyView(getEmptyView("您还没有未开始的课程哦~", R.mipmap.icon_probation_empty));
            probationModel.queryWait(page);
        } else if (status == Constant.PROBATION_STATUS_COMPLETE) {
            childAdapter.setEmptyView(getEmptyView("您还没有已完成的课程哦~", R.mipmap.icon_probation_empty));
            probationModel.queryCompleted(page);
        } else {
            childAdapter.setEmptyView(getEmptyView("您还没有已取消的课程哦~", R.mipmap.icon_probation_empty));
            probationModel.queryCancel(page);
        }
    }
}
