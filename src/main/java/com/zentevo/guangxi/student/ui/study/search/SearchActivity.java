/*
 * Course search screen. Pressing the keyboard search key saves the text to local history and asks
 * AutoCourseModel for matching courses. The saved history list is shown until a result arrives; a
 * successful response then swaps the history panel for a two-column results grid. The isClear
 * flag, set by each query, tells the observer whether to replace the shown results or append to
 * them. The clear button goes back to the history panel, and the delete button erases all saved
 * history.
 */
package com.zentevo.guangxi.student.ui.study.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.view.GridItemDecoration;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Studies;
import com.zentevo.guangxi.student.bean.db.Search;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.AutoCourseModel;
import com.zentevo.guangxi.student.ui.study.adapter.AutosAdapter;
import com.zentevo.guangxi.student.ui.study.detail.StudyDetailActivity;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.util.List;

public class SearchActivity extends HWActivity {

    /**
     * onCreate uses these views right after super.onCreate, so they have to be bound by then.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;

    private AutoCourseModel autoCourseModel;
    private AutosAdapter autosAdapter;
    private SearchAdapter searchAdapter;
    /**
     * Passed as the page number with every query.
     */
    private int page = 1;
    /**
     * Written by queryList and read once by the list observer, which resets it after replacing the
     * data.
     */
    private boolean isClear;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 监听输入框变化
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // isEmpty already covers null and zero length; the clear button shows only while
                // there is text.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }
        });

        // 监听键盘回车键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on the search action with non-empty text, and saves the text to
                // history before querying.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
                    Search search = new Search();
                    search.setHistory(v.getText().toString());
                    HWDataStorage.getInstance().saveSearch(search);
                    queryList(true);
                }
                // Returns true for every action, so the editor's default handling never runs, even
                // for actions ignored here.
                return true;
            }
        });

        // 刷新搜索历史记录
        refreshSearchHistoryView();

        rvTotal.setLayoutManager(new GridLayoutManager(this, 2));
        rvTotal.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.def_margin), -1));

        autosAdapter = new AutosAdapter(this);
        autosAdapter.bindToRecyclerView(rvTotal);
        // Shown whenever the adapter has no items, including after the clear button empties it.
        autosAdapter.setEmptyView(getEmptyView("抱歉，没有找到相关课程~", R.mipmap.learning_bg_empty));
        autosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page using the id of the course in the tapped row.
                StudyDetailActivity.startActivity(activity, autosAdapter.getItem(position).getId());
            }
        });

        autoCourseModel = ViewModelProviders.of(this).get(AutoCourseModel.class);
        // Every successful response hides history and shows results, whatever triggered the query.
        autoCourseModel.getListResp().observe(this, new HWHttpObserver<HttpResp<Studies>>(this) {
            @Override
            public void onSuccess(HttpResp<Studies> resp) {
                rlHistory.setVisibility(View.GONE);
                rvTotal.setVisibility(View.VISIBLE);
                // A new search replaces the old results; otherwise the new records are added after
                // the existing ones.
                if (isClear) {
                    isClear = false;
                    autosAdapter.setNewData(resp.getData().getRecords());
                } else {
                    autosAdapter.addData(resp.getData().getRecords());
                }
            }
        });
    }

    /**
     * 查询列表
     */
    private void queryList(boolean isClear) {
        hideSoftKeyboard(etSearch);
        this.isClear = isClear;
        // Empty text is sent as a null keyword, not as an empty string.
        String keyword = !TextUtils.isEmpty(etSearch.getText()) ? etSearch.getText().toString() : null;
        autoCourseModel.queryList(page, 0, null, keyword);
    }

    /**
     * 刷新搜索历史记录
     */
    private void refreshSearchHistoryView() {
        // History is read from storage again on each refresh, so newly saved searches appear.
        List<Search> searches = HWDataStorage.getInstance().querySearch();
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // Only the first call creates the adapter and the divider, so repeated refreshes do not
        // stack dividers.
        if (searchAdapter == null) {
            // 分割线只添加一次
            rvHistory.addItemDecoration(new LinearItemDecoration(this, RecyclerView.VERTICAL, 1));
            searchAdapter = new SearchAdapter(searches);
            searchAdapter.bindToRecyclerView(rvHistory);
        }
        searchAdapter.setNewData(searches);
        // Set again on each refresh, so that taps read from the list loaded in this call; a tap
        // fills the box and runs a new search that replaces the results.
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                etSearch.setText(searches.get(position).getHistory());
                queryList(true);
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_clear, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;

            // Clears the text and results, then reloads history so that searches saved since the
            // last refresh show up.
            case R.id.btn_clear: // 清空搜索
                etSearch.setText(null);
                hideSoftKeyboard(etSearch);
                autosAdapter.setNewData(null);
                rlHistory.setVisibility(View.VISIBLE);
                rvTotal.setVisibility(View.GONE);
                refreshSearchHistoryView();
                break;

            case R.id.btn_delete:
                // Empties both the stored history and the list on screen; nothing is reloaded.
                HWDataStorage.getInstance().deleteTotalSearch();
                searchAdapter.setNewData(null);
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_study_search;
    }

}
