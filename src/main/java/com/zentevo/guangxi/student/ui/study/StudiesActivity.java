/*
 * Shows a paged two-column grid of courses for one category, filtered by an optional subject
 * picked from a drop-down and an optional search keyword. Every reload goes through queryList,
 * which reads the filters from view tags, works out the page number and records in isClear whether
 * the results replace or extend the list. A single list observer reads that flag when the response
 * arrives. Refresh, search, clear, subject choice and the first load all start again at page one,
 * and only scrolling to the end asks for the next page.
 */
package com.zentevo.guangxi.student.ui.study;

import android.animation.ObjectAnimator;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.view.GridItemDecoration;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Studies;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.AutoCourseModel;
import com.zentevo.guangxi.student.ui.study.adapter.AutosAdapter;
import com.zentevo.guangxi.student.ui.study.detail.StudyDetailActivity;
import com.zentevo.guangxi.student.widget.SubjectPopupWindow;

/**
 * 说明:课程列表
 */
public class StudiesActivity extends HWActivity {
    /**
     * These are the category values passed to startActivity; an intent without the extra falls
     * back to TOTAL.
     */
    public static final int TOTAL = 0, CLASSIC = 1, COMMEND = 2;

    public static void startActivity(Context context, int category) {
        context.startActivity(new Intent(context, StudiesActivity.class)
                .putExtra("category", category));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        category = getIntent().getIntExtra("category", TOTAL);

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s) || s.length() <= 0) btnClear.setVisibility(View.GONE);
                else btnClear.setVisibility(View.VISIBLE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyword is stored in the tag only on a search action with non-empty text,
                // and any other editor action clears it. Either way the list reloads from page
                // one, so typed text filters nothing until the user submits it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
                    etSearch.setTag(v.getText().toString());
                } else etSearch.setTag(null);
                queryList(true);
                return true;
            }
        });

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryList(true);
            }
        });

        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.def_margin), -1));
        autosAdapter = new AutosAdapter(this);
        autosAdapter.bindToRecyclerView(rv);
        autosAdapter.setEmptyView(getEmptyView("抱歉，没有找到相关课程~", R.mipmap.learning_bg_empty));
        autosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyDetailActivity.startActivity(activity, autosAdapter.getItem(position).getId());
            }
        });
        autosAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryList(false);
            }
        });

        autoCourseModel = ViewModelProviders.of(this).get(AutoCourseModel.class);
        autoCourseModel.getListResp().observe(this, new HWHttpObserver<HttpResp<Studies>>(this) {
            @Override
            public void onSuccess(HttpResp<Studies> resp) {
                // isClear was set by the queryList call that sent this request. After a replace
                // the flag is lowered, so later results are appended until another clear query
                // raises it again.
                if (isClear) {
                    isClear = false;
                    autosAdapter.setNewData(resp.getData().getRecords());
                } else autosAdapter.addData(resp.getData().getRecords());

                if (srl.isRefreshing()) srl.setRefreshing(false);
                if (autosAdapter.isLoading()) autosAdapter.loadMoreComplete();
                // Load-more stops once the requested page reaches the total page count. For
                // example, with 3 pages the response for page 3 ends paging, and a total of 0 ends
                // it at page 1.
                if (resp.getData().getPages() <= page) autosAdapter.loadMoreEnd(true);
            }

            @Override
            public void onError(HttpResp resp) {
                // Both indicators are cleared on error, so a refresh or another load-more can be
                // tried. A failed load-more gives its page number back, so the next one asks for
                // the same page again.
                super.onError(resp);
                if (!isClear) page--;
                if (srl.isRefreshing()) srl.setRefreshing(false);
                if (autosAdapter.isLoading()) autosAdapter.loadMoreComplete();
            }
        });

        queryList(true);
    }

    private void queryList(boolean isClear) {
        // The spinner is shown for every request, load-more included, and both success and error
        // turn it off.
        srl.setRefreshing(true);

        // The page is advanced before the request is sent: a clear query always asks for page 1,
        // and a load-more after page 2 asks for page 3.
        page = isClear ? 1 : page + 1;
        this.isClear = isClear;
        String subjectId = null;
        String keyWord = null;
        // Filters come from view tags rather than from the visible text: the subject id set by the
        // popup and the keyword stored on search. A null or empty tag means no filter and is
        // passed on as null.
        if (tvSubject.getTag() != null && !TextUtils.isEmpty(tvSubject.getTag().toString())) {
            subjectId = tvSubject.getTag().toString();
        }
        if (etSearch.getTag() != null && !TextUtils.isEmpty(etSearch.getTag().toString())) {
            keyWord = etSearch.getTag().toString();
            // The keyboard is hidden only when a keyword filter is applied.
            hideSoftKeyboard(etSearch);
        }

        autoCourseModel.queryList(page, category, subjectId, keyWord);
    }

    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_subject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                // Clearing both the text and the tag drops the keyword filter before page one is
                // reloaded; the subject filter stays.
                etSearch.setText(null);
                etSearch.setTag(null);
                queryList(true);
                break;
            case R.id.btn_subject:
                showSubjectPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showSubjectPopupWindow() {
        // The popup is built once and reused, so its click and dismiss listeners are set up only
        // on the first show.
        if (subjectPopupWindow == null) {
            subjectPopupWindow = new SubjectPopupWindow(this, "全部课程", "auto", new OnButtonClickListener() {
                @Override
                public void onButtonClick(View v, Bundle bundle) {
                    // A missing id in the bundle resets the filter to all subjects, and the label
                    // falls back to its default.
                    tvSubject.setTag(bundle.getString("id", null));
                    tvSubject.setText(bundle.getString("name", "全部课程"));
                    queryList(true);
                }
            });

            subjectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismissal the mask is hidden and the arrow turns back from 180 to 0
                    // degrees over 200 ms, undoing the animation run on show.
                    mask.setVisibility(View.GONE);
                    ObjectAnimator.ofFloat(ivSubject, "Rotation", 180f, 0f)
                            .setDuration(200).start();
                }
            });
        }

        subjectPopupWindow.showAsDropDown(btnSubject);
        mask.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(ivSubject, "Rotation", 0f, 180f)
                .setDuration(200).start();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_studies;
    }

    /**
     * queryList and the list observer share these fields: isClear says whether the pending result
     * replaces the list, and page is the last page requested.
     */
    private boolean isClear;
    private int page;
    private int category;

    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_subject)
    ImageView ivSubject;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.btn_subject)
    LinearLayout btnSubject;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.mask)
    View mask;

    private AutosAdapter autosAdapter;
    private AutoCourseModel autoCourseModel;
    private SubjectPopupWindow subjectPopupWindow;
}
