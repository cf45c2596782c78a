/*
 * Shows the student's completed exams as a paged list with pull-to-refresh and load-more, backed
 * by an ExamModel whose response LiveData feeds one observer. queryExams is the only path to the
 * model: it records the page number and whether the answer should replace or extend the list, then
 * requests that page. When the response arrives, the observer reads those two fields to choose
 * between setNewData and addData, stop both spinners and decide whether more pages remain. Tapping
 * a row opens its grade screen only when the row has a result to show.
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
import com.zentevo.guangxi.student.ui.exam.grade.ExamGradeActivity;

public class ExamCompletedFragment extends HWFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private ExamCompletedAdapter completedAdapter;
    private ExamModel examModel;
    /**
     * isClear and page are written by queryExams just before each request and read by the
     * observer, so they describe the request whose answer is being handled.
     */
    private boolean isClear;
    private int page;

    /**
     * The adapter is null until onLazyInitView has run, so a resume before that does nothing;
     * after it, every resume reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (completedAdapter != null) {
            queryExams(true);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exam_completed;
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
        completedAdapter = new ExamCompletedAdapter();
        completedAdapter.bindToRecyclerView(rv);
        completedAdapter.setEmptyView(getEmptyView("暂时还没有已完成的考试哦~", R.mipmap.icon_probation_empty));
        completedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryExams(false);
            }
        });
        completedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemExam item = completedAdapter.getItem(position);
                // Rows that the adapter shows as 暂无 (hidden result or a zero exam result) do
                // nothing on tap, and the null check guards getItem.
                if (item != null && item.getShowResult() != 0 && item.getExamResult() != 0) {
                    ExamGradeActivity.startActivity(getContext(), item.getId());
                }
            }
        });

        examModel = ViewModelProviders.of(this).get(ExamModel.class);
        // observe(this, …) ties delivery to the fragment's lifecycle, and HWHttpObserver routes
        // each response to onSuccess or onError.
        examModel.getExamsResponse().observe(this, new HWHttpObserver<HttpResp<Exams>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Exams> resp) {
                // A refresh replaces the list with page 1's records. A load-more appends the
                // requested page's records after the rows already shown.
                if (isClear) {
                    isClear = false;
                    completedAdapter.setNewData(resp.getData().getRecords());
                } else {
                    completedAdapter.addData(resp.getData().getRecords());
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (completedAdapter.isLoading()) {
                    completedAdapter.loadMoreComplete();
                }
                // With a page count of 3, the answer for page 3 calls loadMoreEnd(true), which
                // stops further load-more requests. A count of 0 or 1 ends paging on the first
                // page.
                if (resp.getData().getPages() <= page) {
                    completedAdapter.loadMoreEnd(true);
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
                if (completedAdapter.isLoading()) {
                    completedAdapter.loadMoreComplete();
                }
            }
        });
        queryExams(true);
    }

    /**
     * A refresh restarts at page 1, while a load-more that follows page 2 asks for page 3. The
     * refresh spinner is turned on for both kinds of request and turned off by either observer
     * callback.
     */
    private void queryExams(boolean clear) {
        srl.setRefreshing(true);
        page = clear ? 1 : page + 1;
        isClear = clear;
        examModel.queryCompleted(page);
    }
}
