/*
 * Builds the study tab, with a banner as wide as the screen, a horizontal row of classic courses,
 * a two-column grid of user courses, pull-to-refresh, and a top bar that fades as the page
 * scrolls. onActivityCreated wires the views and observers, then calls queryList to start the
 * first load. The banner request runs alone, while the course requests form a chain: the type 1
 * reply fills the row and sends the type 2 request, whose reply fills the grid. The type field is
 * shared by queryList, the refresh listener and the course observer, and it keeps that order.
 * Button clicks go through onViewClicked to other screens.
 */
package com.zentevo.guangxi.student.ui.study;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.base.view.GridItemDecoration;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Studies;
import com.zentevo.guangxi.student.bean.item.ItemAutoCourse;
import com.zentevo.guangxi.student.bean.item.ItemBanner;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.AutoCourseModel;
import com.zentevo.guangxi.student.model.child.GeneralModel;
import com.zentevo.guangxi.student.ui.study.adapter.AutoClassicAdapter;
import com.zentevo.guangxi.student.ui.study.adapter.AutoCommendAdapter;
import com.zentevo.guangxi.student.ui.study.cache.CacheActivity;
import com.zentevo.guangxi.student.ui.study.detail.StudyDetailActivity;
import com.zentevo.guangxi.student.ui.study.search.SearchActivity;
import com.zentevo.guangxi.student.util.HWBannerLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * 学习页面页
 */
public class StudyFragment extends HWFragment {

    @BindView(R.id.rv_classic_course)
    RecyclerView rvClassicCourse;
    @BindView(R.id.rv_user_course)
    RecyclerView rvUserCourse;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.btn_download)
    ImageButton btnDownload;

    private AutoCourseModel autoCourseModel;
    private GeneralModel generalModel;
    private int type;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast only works while the banner sits directly in a LinearLayout; any other parent
        // throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // The height is half the width. For example, a 1080 px screen gives a 540 px banner.
        params.height = params.width * 150 / 300;
        banner.setLayoutParams(params);
        // The loader gets the same size the banner box was just given.
        banner.setImageLoader(new HWBannerLoader(getContext(), params.width, params.height));
        banner.setIndicatorGravity(6);
        banner.setDelayTime(3000);
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a chain is in flight its responses could not be told from those of a new
                // one, so that chain serves the refresh and its next response stops the spinner.
                if (type == 0) {
                    queryList();
                }
            }
        });
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is the scroll distance as a share of the banner height. For example, a 540
                // px banner scrolled 270 px gives 0.5.
                float alpha = scrollY * 1.0f / (banner.getHeight() * 1.0f);
                // The controls fade out until alpha reaches 0.5, then fade back in with the gray
                // icon and the other background. The swap happens while they are nearly invisible.
                // At 0.5 itself the else branch runs.
                if (alpha > 0.5f) {
                    btnDownload.setAlpha(alpha);
                    rlSearch.setAlpha(alpha);
                    btnDownload.setImageResource(R.mipmap.course_nav_btn_download_gray);
                    rlSearch.setBackgroundResource(R.drawable.bg_search);
                } else {
                    btnDownload.setAlpha(1 - alpha);
                    rlSearch.setAlpha(1 - alpha);
                    btnDownload.setImageResource(R.mipmap.course_nav_btn_download);
                    rlSearch.setBackgroundResource(R.drawable.bg_search_white);
                }
                // The backdrop fades in steadily, while the controls dip and recover.
                bg.setAlpha(alpha);
            }
        });

        rvClassicCourse.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        AutoClassicAdapter classicAdapter = new AutoClassicAdapter(getContext());
        classicAdapter.bindToRecyclerView(rvClassicCourse);
        classicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's id is passed to the detail screen, where that course opens.
                ItemAutoCourse item = classicAdapter.getItem(position);
                StudyDetailActivity.startActivity(getContext(), item.getId());
            }
        });

        rvUserCourse.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvUserCourse.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.def_padding), -1));
        AutoCommendAdapter commendAdapter = new AutoCommendAdapter(getContext());
        commendAdapter.bindToRecyclerView(rvUserCourse);
        commendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemAutoCourse item = commendAdapter.getItem(position);
                StudyDetailActivity.startActivity(getContext(), item.getId());
            }
        });

        // The model is built straight from the factory, not fetched through a ViewModelProvider,
        // so each call here makes a new instance.
        autoCourseModel = getDefaultViewModelProviderFactory().create(AutoCourseModel.class);
        // Both course lists share this one response stream. The type field tells a response for
        // the classic list (1) from one for the user list (2); 0 means no request is in flight.
        // The observers follow the view, so none outlives the views it fills.
        autoCourseModel.getListResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<Studies>>(getContext()) {

            @Override
            public void onSuccess(HttpResp<Studies> resp) {
                // On success, resp.getData() is dereferenced without a null check.
                ArrayList<ItemAutoCourse> data = resp.getData().getRecords();
                if (type == 1) {
                    classicAdapter.setNewData(data);
                    // type is advanced before the second request is sent, so its reply is read as
                    // the user list.
                    type = 2;
                    autoCourseModel.queryList(1, type, null, null);
                } else if (type == 2) {
                    commendAdapter.setNewData(data);
                    // Resetting to 0 ends the chain and lets the next pull-to-refresh start
                    // another one.
                    type = 0;
                }
            }

            // The spinner stops on the first emission, which is the type 1 response. It does not
            // wait for the chained type 2 request. A failed request ends the chain.
            @Override
            public void onChanged(HttpResp<Studies> resp) {
                super.onChanged(resp);
                if (resp == null || resp.getCode() != 0) {
                    type = 0;
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }
        });

        generalModel = getDefaultViewModelProviderFactory().create(GeneralModel.class);
        // Banner replies are not tracked by type. Each success replaces the images and restarts
        // the rotation.
        generalModel.getBannerResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<ArrayList<ItemBanner>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemBanner>> resp) {
                ArrayList<ItemBanner> data = resp.getData();
                banner.setImages(data);
                banner.start();
            }
        });

        queryList();
    }

    /**
     * Shows the spinner, marks the chain at step 1, and sends the course and banner requests
     * together. Their replies may arrive in either order.
     */
    private void queryList() {
        srl.setRefreshing(true);
        this.type = 1;
        autoCourseModel.queryList(1, type, null, null);
        generalModel.queryBanner("course");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This runs each time the fragment becomes visible, not only when it is created.
        StatusBarManager.setStatusBarTextColor(getActivity().getWindow(), true);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_study;
    }

    /**
     * CLASSIC and COMMEND (1 and 2) match the type values used to load the classic and user course
     * lists. The full course list uses TOTAL.
     */
    @OnClick({R.id.btn_search, R.id.btn_download, R.id.btn_total_course, R.id.btn_more_classic_course, R.id.btn_more_user_course})
    public void onViewClicked(View view) {
        // Search and download only open their screens. The three course buttons open the same list
        // screen with different modes.
        switch (view.getId()) {
            case R.id.btn_total_course:
                StudiesActivity.startActivity(getContext(), StudiesActivity.TOTAL);
                break;
            case R.id.btn_download:
                CacheActivity.startActivity(getContext());
                break;
            case R.id.btn_more_classic_course:
                StudiesActivity.startActivity(getContext(), StudiesActivity.CLASSIC);
                break;
            case R.id.btn_more_user_course:
                StudiesActivity.startActivity(getContext(), StudiesActivity.COMMEND);
                break;
            case R.id.btn_search:
                SearchActivity.start(getContext());
                break;
        }
    }
}
