/*
 * Shows one course's evaluations as a paged list with a total count, pull-to-refresh and
 * load-more. onActivityCreated reads the course ID from the arguments, so setArguments(String) has
 * to be called before the fragment starts. It also sends both refresh and load-more to
 * queryEvaluations and observes the model's evaluation response. queryEvaluations sets page and
 * isClear before each request. The observer then reads those two fields to decide whether to
 * replace or append the records and whether paging has ended.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Evaluations;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.AutoCourseModel;
import com.zentevo.guangxi.student.ui.study.detail.DetailEvaluateAdapter;

/**
 * <p>apply: 子-评价页面</p>
 */
public class ChildEvaluationFragment extends HWFragment {
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private AutoCourseModel autoCourseModel;
    /**
     * One-based number of the page last requested; queryEvaluations moves it forward and onError
     * moves it back after a failed load-more.
     */
    private int page;
    private String courseID;
    /**
     * True while the pending request is a refresh, so its result replaces the list instead of
     * being appended.
     */
    private boolean isClear;

    /**
     * Each call returns a new fragment, as a fragment that was added or saved takes no new
     * arguments.
     */
    public static ChildEvaluationFragment getInstance() {
        return new ChildEvaluationFragment();
    }

    /**
     * Stores the ID under "courseID", the key onActivityCreated reads back.
     */
    public void setArguments(String courseID) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseID", courseID);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_study_detail_evaluation;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        courseID = getArguments().getString("courseID");
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryEvaluations(true));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new LinearItemDecoration(
                getContext(),
                RecyclerView.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.def_padding)));
        DetailEvaluateAdapter evaluateAdapter = new DetailEvaluateAdapter(getContext());
        evaluateAdapter.bindToRecyclerView(rv);
        evaluateAdapter.setOnLoadMoreListener(() -> queryEvaluations(false));
        // The model is scoped to this fragment, so its response LiveData lives as long as the
        // fragment.
        autoCourseModel = ViewModelProviders.of(this).get(AutoCourseModel.class);
        autoCourseModel.getEvaluationResp().observe(this, new HWHttpObserver<HttpResp<Evaluations>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Evaluations> resp) {
                Evaluations evaluations = resp.getData();
                // For example, a total of 12 is shown as "（12条）".
                tvTotal.setText(String.format("（%d条）", evaluations.getTotal()));
                // Resetting the flag makes later responses append unless another refresh sets it
                // again.
                if (isClear) {
                    isClear = false;
                    evaluateAdapter.setNewData(evaluations.getRecords());
                } else {
                    evaluateAdapter.addData(evaluations.getRecords());
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }

                if (evaluateAdapter.isLoading()) {
                    evaluateAdapter.loadMoreComplete();
                }

                // For example, with 3 pages in all, the response to page 3 ends load-more, while
                // page 2 leaves it open.
                if (resp.getData().getPages() <= page) {
                    evaluateAdapter.loadMoreEnd(true);
                }
            }

            // The spinners are cleared here, and a failed load-more gives its page number back,
            // so the next load-more asks for the same page again.
            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                if (!isClear) {
                    page--;
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }

                if (evaluateAdapter.isLoading()) {
                    evaluateAdapter.loadMoreComplete();
                }
            }
        });

        queryEvaluations(true);
    }

    /**
     * A refresh restarts at page 1, and a load-more asks for the next page, so after page 2 it
     * asks for page 3. The spinner is shown for both, and the observer clears it on success or
     * error.
     */
    private void queryEvaluations(boolean isClear) {
        srl.setRefreshing(true);
        page = isClear ? 1 : page + 1;
        this.isClear = isClear;
        autoCourseModel.queryEvaluations(courseID, page);
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        pop();
    }
}
