/*
 * Abstract base for the child media pages that counts how many seconds a chapter is viewed and
 * reports that time for the course. setData and setChapterName store their values as fragment
 * arguments, and onLazyInitView copies them into the protected fields. While a subclass keeps the
 * timer running, each ten-second cycle adds to currentDuration and then calls statistics(true),
 * which sends the count through AutoCourseModel. The id from each response is kept as
 * statisticsId, so later reports go to the same record. onActivityCreated has to run before
 * statistics, because it creates the model; hiding the page stops the timer.
 */
package com.zentevo.guangxi.student.ui.study.detail.child.media.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.AutoCourseModel;

import java.util.Map;

public abstract class ChildMediaFragment extends HWFragment {

    // 网络地址
    protected String resourceUrl;
    // 课程id
    protected String courseId;
    // 课程章节 id
    protected String chapterId;
    // 章节名称
    protected String chapterName;
    // 是否自动播放
    protected boolean isAutoPlay;
    // 海报
    protected String posterUrl;
    // 当前播放时长，单位 秒
    protected int currentDuration;
    // 总时长，单位 秒
    protected int totalDuration;

    // 计时器完成回调处理保存学习数据
    private CountDownTimer countDownTimer;
    // 学习数据统计 id
    protected String statisticsId;
    /**
     * Set on every statistics call and read when the response arrives, to decide whether the
     * returned id becomes statisticsId.
     */
    private boolean isSaveStatisticsId;
    // 自动学习模块对象
    private AutoCourseModel autoCourseModel;
    /**
     * One Bundle shared by setData and setChapterName, so they can be called in either order and
     * each call keeps the keys the other one wrote.
     */
    private Bundle bundle = new Bundle();

    /**
     * Same as the five-argument form, with no poster.
     */
    public void setData(String resourceUrl, String courseId, String chapterId, boolean isAutoPlay) {
        setData(resourceUrl, courseId, chapterId, isAutoPlay, null);
    }

    public void setData(String resourceUrl, String courseId, String chapterId, boolean isAutoPlay, String posterUrl) {
        bundle.putString("resource_url", resourceUrl);
        bundle.putString("course_id", courseId);
        bundle.putString("chapter_id", chapterId);
        bundle.putBoolean("is_auto_play", isAutoPlay);
        bundle.putString("poster_url", posterUrl);
        setArguments(bundle);
    }

    public void setChapterName(String chapterName) {
        bundle.putString("chapter_name", chapterName);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The model has to exist before statistics runs, since statistics calls it without a null
        // check.
        autoCourseModel = getDefaultViewModelProviderFactory().create(AutoCourseModel.class);
        // Bound to the view lifecycle, so responses that arrive after the view is destroyed are
        // not delivered here.
        autoCourseModel.getStatisticsResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<Map<String, Object>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Map<String, Object>> resp) {
                if (isSaveStatisticsId) {
                    statisticsId = resp.getData().get("id").toString();
                }
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Reads what setData and setChapterName stored. A missing key leaves null, or false for
        // auto play.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 获取网络地址
            resourceUrl = bundle.getString("resource_url", null);
            // 获取课程 id
            courseId = bundle.getString("course_id", null);
            // 获取章节 id
            chapterId = bundle.getString("chapter_id", null);
            // 是否自动播放
            isAutoPlay = bundle.getBoolean("is_auto_play", false);
            // 海报
            posterUrl = bundle.getString("poster_url", null);
            // 章节名称
            chapterName = bundle.getString("chapter_name");
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops counting while the page is hidden, so time spent off screen is not added.
        stopTiming();
    }

    /**
     * 开始记时
     */
    protected void startTiming() {
        // Prevents a second timer from running alongside the first.
        if (countDownTimer == null) {
            // Ten seconds with a one-second interval, so each tick adds one second. For example,
            // with totalDuration 125, the tick that reaches 125 resets the count to 0.
            countDownTimer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentDuration++;
                    // Once watch time reaches a known total, the counter restarts from 0 and
                    // statisticsId is cleared, so the next report starts a new record. A PDF has
                    // no total and keeps one record.
                    if (totalDuration > 0 && currentDuration >= totalDuration) {
                        currentDuration = 0;
                        statisticsId = null;
                    }
                }

                @Override
                public void onFinish() {
                    // statistics stops the timer and sets it to null, and that lets startTiming
                    // build a new one for the next cycle. If either id is empty, stopTiming is
                    // skipped, the field stays non-null, and startTiming starts nothing.
                    statistics(true);
                    startTiming();
                }
            }.start();
        }

    }

    /**
     * 停止记时
     */
    protected void stopTiming() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Set to null so that the next startTiming creates a fresh timer.
            countDownTimer = null;
        }
    }

    /**
     * 统计观看视频的时长
     */
    protected void statistics(boolean isSaveStatisticsId) {
        this.isSaveStatisticsId = isSaveStatisticsId;
        // With no chapter or course id, no request is sent and the timer keeps running, but the
        // flag has already been updated.
        if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(courseId)) {
            stopTiming();
            // A null statisticsId here asks for a new record; the seconds counted so far are sent
            // with it.
            autoCourseModel.statistics(statisticsId, chapterId, courseId, currentDuration);
        }
    }

    /**
     * Formats seconds as mm:ss, or as hh:mm:ss from one hour up. For example, 125 gives 02:05 and
     * 3725 gives 01:02:05.
     */
    protected void setPlayTime(int duration, TextView tv) {
        int second = duration % 60;
        int minute = duration / 60;
        if (minute >= 60) {
            tv.setText(String.format("%02d:%02d:%02d", minute / 60, minute % 60 , second));
        } else {
            tv.setText(String.format("%02d:%02d", minute, second));
        }
    }

}
