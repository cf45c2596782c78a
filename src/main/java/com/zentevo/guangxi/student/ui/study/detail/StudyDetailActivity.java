/*
 * Shows one self-study course and hosts the media page for the chosen chapter. It loads the
 * course's details and evaluations through AutoCourseModel, using the course id passed in the
 * intent. LiveData observers drive the screen: a detail result calls setData2View, a join result
 * shows a toast and reloads details, and an evaluation result refills the list. Buttons that need
 * course details do nothing until the first detail result arrives. playingChapterId ties the
 * chapter strip's highlight to what is loaded in the playing area.
 */
package com.zentevo.guangxi.student.ui.study.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Evaluations;
import com.zentevo.guangxi.student.bean.Study;
import com.zentevo.guangxi.student.bean.item.ItemAutoCourseChapter;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.AutoCourseModel;
import com.zentevo.guangxi.student.ui.study.detail.child.ChildChapterFragment;
import com.zentevo.guangxi.student.ui.study.detail.child.ChildEvaluateFragment;
import com.zentevo.guangxi.student.ui.study.detail.child.ChildEvaluationFragment;
import com.zentevo.guangxi.student.ui.study.detail.child.ChildIntroFragment;
import com.zentevo.guangxi.student.ui.study.detail.child.media.ChildAUDFragment;
import com.zentevo.guangxi.student.ui.study.detail.child.media.ChildPDFFragment;
import com.zentevo.guangxi.student.ui.study.detail.child.media.ChildVODFragment;
import com.zentevo.guangxi.student.ui.study.detail.child.media.base.ChildMediaFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 说明:自主学习课程详情（播放区 fl_sv 放所选章节的媒体页，fl_child 放简介/章节/评价弹层）
 */
public class StudyDetailActivity extends HWActivity {
    /**
     * Playing area: playChapter loads media pages into it, and onConfigurationChanged resizes it.
     */
    @BindView(R.id.fl_sv)
    FrameLayout flSv;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.rb_teacher_score)
    RatingBar rbTeacherScore;
    @BindView(R.id.tv_teacher_score)
    TextView tvTeacherScore;
    @BindView(R.id.tv_view_num)
    TextView tvViewNum;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.btn_course_lesson)
    TextView btnCourseLesson;
    @BindView(R.id.rv_course_ware)
    RecyclerView rvCourseWare;
    @BindView(R.id.btn_evaluate_count)
    TextView btnEvaluateCount;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_share)
    ImageButton btnShare;

    private AutoCourseModel autoCourseModel;
    /**
     * Read from the intent in onCreate and reused for every request and child page.
     */
    private String courseID;
    /**
     * Null until the first detail response; onViewClicked checks it before any action that needs
     * it.
     */
    private Study study;
    // 正在播放的章节 id
    private String playingChapterId;
    private CourseWareAdapter courseWareAdapter;
    private DetailEvaluateAdapter evaluateAdapter;

    /**
     * The course id travels as the "courseID" string extra that onCreate reads.
     */
    public static void startActivity(Context context, String courseID) {
        context.startActivity(new Intent(context, StudyDetailActivity.class)
                .putExtra("courseID", courseID));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_study_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 媒体页的全屏按钮以竖屏为起点切换
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        courseID = getIntent().getStringExtra("courseID");

        // Chapters scroll sideways with def_padding spacing, and tapping one loads it with
        // autoplay on.
        rvCourseWare.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvCourseWare.addItemDecoration(new LinearItemDecoration(this, RecyclerView.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.def_padding)));
        courseWareAdapter = new CourseWareAdapter();
        courseWareAdapter.bindToRecyclerView(rvCourseWare);
        courseWareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemAutoCourseChapter item = courseWareAdapter.getItem(position);
                // getItem returns null for an out-of-range position, and such a tap is skipped.
                if (item != null) {
                    playChapter(item, true);
                }
            }
        });

        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so this list does not take part in scrolling with a
        // nested-scrolling parent.
        rvEvaluate.setNestedScrollingEnabled(false);
        rvEvaluate.addItemDecoration(new LinearItemDecoration(this, RecyclerView.VERTICAL, 1));
        evaluateAdapter = new DetailEvaluateAdapter(this);
        evaluateAdapter.bindToRecyclerView(rvEvaluate);

        // The model is scoped to this activity through ViewModelProviders, so all three observers
        // share one instance.
        autoCourseModel = ViewModelProviders.of(this).get(AutoCourseModel.class);
        autoCourseModel.getDetailResp().observe(this, new HWHttpObserver<HttpResp<Study>>(this) {
            @Override
            public void onSuccess(HttpResp<Study> resp) {
                // Each detail result, including the reload after joining, runs setData2View again.
                study = resp.getData();
                setData2View();
            }
        });
        autoCourseModel.getJoinResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                showToast("加入成功");
                // Details are reloaded so the join button can show the course's new state.
                autoCourseModel.queryDetail(courseID);
            }
        });
        autoCourseModel.getEvaluationResp().observe(this, new HWHttpObserver<HttpResp<Evaluations>>(this) {
            @Override
            public void onSuccess(HttpResp<Evaluations> resp) {
                Evaluations evaluations = resp.getData();
                // The total count heads the section, while only the returned records fill the
                // list.
                btnEvaluateCount.setText(String.format("评价（%d条）", evaluations.getTotal()));
                evaluateAdapter.setNewData(evaluations.getRecords());
            }
        });

        // Both requests start together, and their results can reach the observers above in either
        // order.
        autoCourseModel.queryDetail(courseID);
        autoCourseModel.queryEvaluations(courseID, 1);
    }

    private void setData2View() {
        tvCourseName.setText(study.getName());
        tvTeacherName.setText(study.getTeacher());
        rbTeacherScore.setRating(study.getScore());
        // A score of 4.25 shows as 4.3分 and as 4.25 stars on the bar.
        tvTeacherScore.setText(String.format("%.1f分", study.getScore()));
        tvViewNum.setText(String.format("%d人学过", study.getViewNum()));

        // 已加入的课程不能再加入
        if (study.isCollected()) {
            btnJoin.setText("已加入");
            btnJoin.setEnabled(false);
        } else {
            btnJoin.setText("加入学习");
            btnJoin.setEnabled(true);
        }

        ArrayList<ItemAutoCourseChapter> chapterList = study.getChapterList();
        // A missing chapter list is treated as empty, giving 共 0 课时 and no first chapter to load.
        if (chapterList == null) {
            chapterList = new ArrayList<>();
        }
        btnCourseLesson.setText(String.format("共 %d 课时", chapterList.size()));
        courseWareAdapter.setNewData(chapterList);

        // 首次进入时播放区放第一章（不自动播放）
        if (playingChapterId == null && !chapterList.isEmpty()) {
            playChapter(chapterList.get(0), false);
        }
    }

    /**
     * 按资源类型在播放区加载章节：video 视频、audio 音频、其他 PDF
     */
    private void playChapter(ItemAutoCourseChapter chapter, boolean isAutoPlay) {
        // Any type other than video or audio, including null, falls back to the PDF page, which is
        // also handed the playing area.
        ChildMediaFragment fragment;
        if ("video".equals(chapter.getResourceType())) {
            fragment = new ChildVODFragment();
        } else if ("audio".equals(chapter.getResourceType())) {
            fragment = new ChildAUDFragment();
        } else {
            fragment = new ChildPDFFragment(flSv);
        }
        fragment.setData(chapter.getResourceUrl(), courseID, chapter.getId(), isAutoPlay, chapter.getResourceCoverUrl());
        fragment.setChapterName(chapter.getName());

        // Recorded before the adapter refresh, so the rebound rows highlight the new chapter and
        // drop the highlight from the old one.
        playingChapterId = chapter.getId();
        courseWareAdapter.notifyDataSetChanged();
        loadRootFragment(R.id.fl_sv, fragment);
    }

    /**
     * 在详情区上层打开子页面，子页面 pop() 关闭
     */
    private void showChild(SupportFragment fragment) {
        loadRootFragment(R.id.fl_child, fragment, true, true);
    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_join, R.id.btn_intro, R.id.btn_course_lesson,
            R.id.btn_evaluate, R.id.btn_evaluate_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                break;
            case R.id.btn_evaluate_count:
                // The full evaluation page needs only the course id, so it opens even before
                // details load.
                ChildEvaluationFragment evaluationFragment = new ChildEvaluationFragment();
                evaluationFragment.setArguments(courseID);
                showChild(evaluationFragment);
                break;
            default:
                // 其余操作需要课程详情
                if (study != null) {
                    // Join, intro, chapters and evaluate are dropped silently until details
                    // arrive.
                    onStudyClicked(view);
                }
                break;
        }
    }

    private void onStudyClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                // Success is handled by the join observer, which shows a toast and reloads
                // details.
                autoCourseModel.join(courseID);
                break;
            case R.id.btn_intro:
                ChildIntroFragment introFragment = new ChildIntroFragment();
                introFragment.setArguments(study);
                showChild(introFragment);
                break;
            case R.id.btn_course_lesson:
                ChildChapterFragment chapterFragment = new ChildChapterFragment();
                chapterFragment.setArguments(study);
                showChild(chapterFragment);
                break;
            case R.id.btn_evaluate:
                ChildEvaluateFragment evaluateFragment = new ChildEvaluateFragment();
                evaluateFragment.setArguments(study);
                evaluateFragment.setOnButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View v, Bundle param) {
                        // 评价页关闭（提交成功或返回）后刷新评价
                        autoCourseModel.queryEvaluations(courseID, 1);
                    }
                });
                showChild(evaluateFragment);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横屏时播放区铺满，隐藏标题栏和详情区
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        findViewById(R.id.rl_title).setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        findViewById(R.id.fl_detail).setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        // Height switches between full parent and the fixed dimension, and setting the params back
        // makes the change take effect.
        ViewGroup.LayoutParams lp = flSv.getLayoutParams();
        lp.height = isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDimensionPixelSize(R.dimen.video_view_height);
        flSv.setLayoutParams(lp);
    }

    /**
     * 课件（章节）横向列表，正在播放的章节高亮
     */
    class CourseWareAdapter extends BaseQuickAdapter<ItemAutoCourseChapter, BaseViewHolder> {

        CourseWareAdapter() {
            super(R.layout.item_study_course_ware);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemAutoCourseChapter item) {
            String type = item.getResourceType();
            // Labels mirror playChapter's choice: anything that is not video or audio is labeled
            // PDF.
            if ("video".equals(type)) {
                helper.setText(R.id.tv_type, "视频");
            } else if ("audio".equals(type)) {
                helper.setText(R.id.tv_type, "音频");
            } else {
                helper.setText(R.id.tv_type, "PDF");
            }
            helper.setText(R.id.tv_name, item.getName());
            // A row with a null id is never highlighted, even before any chapter is playing.
            boolean isPlaying = item.getId() != null && item.getId().equals(playingChapterId);
            helper.setTextColor(R.id.tv_name, getResources().getColor(isPlaying ? R.color.colorPrimary : R.color.textPrimary));
        }
    }
}
