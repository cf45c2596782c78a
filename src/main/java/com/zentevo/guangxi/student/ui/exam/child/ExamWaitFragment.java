/*
 * Lists the exams the student still has to take, with pull-to-refresh, load-more and a tap that
 * opens the exam start screen. queryExams is the only place that sets the page and the
 * replace-or-append flag before asking the fragment's ExamModel for a page of waiting exams. One
 * observer on the model's response LiveData then uses that state to fill the adapter, stop the
 * spinners and end paging after the final page.
 */
package com.zentevo.guangxi.student.ui.exam.child;

import android.os.Bundle;
import android.view.View;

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
import com.zentevo.guangxi.student.bean.item.ItemExam;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ExamModel;
import com.zentevo.guangxi.student.ui.exam.exam.ExamStartActivity;

public class ExamWaitFragment extends HWFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private ExamWaitAdapter waitAdapter;
    private ExamModel examModel;
    /**
     * Set by queryExams before every request and read by both observer callbacks, these fields tie
     * each answer to the request that produced it.
     */
    private boolean isClear;
    private int page;

    /**
     * The null check skips reloading until onLazyInitView has built the adapter and model. After
     * that, each resume restarts the list from page 1, so exams finished elsewhere drop out.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (waitAdapter != null) {
            queryExams(true);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exam_wait;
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
        waitAdapter = new ExamWaitAdapter();
        waitAdapter.bindToRecyclerView(rv);
        waitAdapter.setEmptyView(getEmptyView("暂时还没有需要完成的考试哦~", R.mipmap.icon_probation_empty));
        waitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryExams(false);
            }
        });
        waitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole record, not just its id, is handed to ExamStartActivity, and every row
                // is tappable.
                ExamStartActivity.startActivity(getContext(), waitAdapter.getItem(position));
            }
        });

        examModel = ViewModelProviders.of(this).get(ExamModel.class);
        examModel.getExamsResponse().observe(this, new HWHttpObserver<HttpResp<Exams>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Exams> resp) {
                // The answer to a refresh replaces the list. A load-more answer is appended after
                // the rows already shown.
                if (isClear) {
                    isClear = false;
                    waitAdapter.setNewData(resp.getData().getRecords());
                } else {
                    waitAdapter.addData(resp.getData().getRecords());
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (waitAdapter.isLoading()) {
                    waitAdapter.loadMoreComplete();
                }
                // If the response says 4 pages and page is 4, loadMoreEnd(true) stops further
                // load-more calls until the next refresh resets page to 1.
                if (resp.getData().getPages() <= page) {
                    waitAdapter.loadMoreEnd(true);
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
                if (waitAdapter.isLoading()) {
                    waitAdapter.loadMoreComplete();
                }
            }
        });
        queryExams(true);
    }

    /**
     * Turns the spinner on and picks the page: 1 for a refresh, or the previous page plus one for
     * load-more.
     */
    private void queryExams(boolean clear) {
        srl.setRefreshing(true);
        page = clear ? 1 : page + 1;
        isClear = clear;
        examModel.queryWait(page);
    }
}
