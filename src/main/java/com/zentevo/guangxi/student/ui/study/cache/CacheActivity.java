/*
 * Shows the offline cache screen. It has a row for downloads still in progress, a list of courses
 * with at least one finished chapter, and a line with the cached size and free space. Views are
 * bound by ButterKnife, and the activity registers with Aria in onCreate so running and completed
 * download events reach onTaskRunning and onTaskComplete. Those events, onResume and deletions all
 * call the same three refresh methods, whose database and file queries run on the io scheduler and
 * whose results are applied on the main thread. Manage mode opens every swipe menu to reveal check
 * boxes, and refreshSelectView keeps the delete count and the select-all label in step with them.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.util.ZYFile;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.db.Chapter;
import com.zentevo.guangxi.student.bean.db.Course;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.CourseService;
import com.zentevo.guangxi.student.util.GlideApp;
import com.zentevo.guangxi.student.util.HWDataStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheActivity extends HWActivity {
    @BindView(R.id.btn_manage)
    Button btnManage;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.sml_caching)
    SwipeMenuLayout smlCaching;
    @BindView(R.id.cb_caching)
    CheckBox cbCaching;
    @BindView(R.id.iv)
    CircleImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_cached)
    TextView tvCached;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.rl_cached)
    RelativeLayout rlCached;
    @BindView(R.id.btn_select)
    Button btnSelect;

    /**
     * Id of the first unfinished chapter shown in the downloading row. onTaskRunning writes speed
     * and progress only for a task whose extend field equals it, and onTaskComplete clears it when
     * that task finishes.
     */
    private String prevChapterId;
    private CacheAdapter cacheAdapter;
    /**
     * Poster size in pixels for Constant.getImgURL, derived from 120 by 66 dp at the current
     * density; at a density of 2.0 this gives 240 by 132.
     */
    private int imageWidth, imageHeight;

    /**
     * Uses a plain intent with no extras, so the screen always loads its state from storage.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CacheActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, getResources().getDisplayMetrics());
        // Checking or unchecking the downloading row's box recounts the selection for the delete
        // and select-all labels.
        cbCaching.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshSelectView();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        cacheAdapter = new CacheAdapter(activity);
        cacheAdapter.bindToRecyclerView(rv);
        cacheAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on a SwipeMenuLayout row whose menu is closed opens the course
                // detail; while the menu is open, as in manage mode, the tap does nothing.
                if (view instanceof SwipeMenuLayout) {
                    if (((SwipeMenuLayout) view).getState() == SwipeMenuLayout.State.CLOSE) {
                        Course course = cacheAdapter.getItem(position);
                        CacheDetailActivity.startActivity(activity, course);
                    }
                }
            }
        });
        cacheAdapter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshSelectView();
            }
        });
        // Registration lets Aria deliver task events to this activity through its listener proxy;
        // onDestroy undoes it.
        Aria.download(this).register();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_auto_cache;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After every resume the three sections reload after 600 ms with the progress indicator
        // shown; the null check skips this when the button is not bound.
        if (btnManage != null) {
            showProgress();
            btnManage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshDownloadingView();
                    refreshDownloadedView();
                    refreshStorageView();
                    dismissProgress();
                }
            }, 600);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    /**
     * Called by Aria for a running task. Speed and percent are written only for the chapter shown
     * in the row, but every call reloads all three sections, and that reload also reassigns
     * prevChapterId.
     */
    public void onTaskRunning(DownloadTask task) {
        if (!TextUtils.isEmpty(prevChapterId)) {
            if (prevChapterId.equals(task.getExtendField())) {
                tvSpeed.setText(task.getEntity().getConvertSpeed());
                pb.setProgress(task.getEntity().getPercent());
            }
        }
        refreshDownloadingView();
        refreshDownloadedView();
        refreshStorageView();
    }

    /**
     * Clearing prevChapterId when the shown chapter finishes stops speed updates against it.
     * refreshDownloadingView then picks the next unfinished chapter after the same 600 ms delay
     * used in onResume.
     */
    public void onTaskComplete(DownloadTask task) {
        if (!TextUtils.isEmpty(prevChapterId)) {
            if (prevChapterId.equals(task.getExtendField())) {
                prevChapterId = null;
            }
        }
        showProgress();
        btnManage.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDownloadingView();
                refreshDownloadedView();
                refreshStorageView();
                dismissProgress();
            }
        }, 600);
    }

    /**
     * Runs on the calling thread. With unfinished chapters the row shows the first one with its
     * course's poster and name plus the total count; for example, three pending chapters show 3,
     * and the first one's id becomes prevChapterId. With none, the row is hidden.
     */
    private void refreshDownloadingView() {
        List<Chapter> chapters = HWDataStorage.getInstance().queryUnfinishedChapters();
        if (chapters != null && chapters.size() > 0) {
            smlCaching.setVisibility(View.VISIBLE);
            Chapter chapter = chapters.get(0);
            Course course = HWDataStorage.getInstance().queryCourse(chapter.getCourseId());
            GlideApp.with(this).load(Constant.getImgURL(course.getPoster(), imageWidth, imageHeight)).into(iv);
            tvTitle.setText(String.format("%s %s", course.getName(), chapter.getName()));
            tvCount.setText(String.valueOf(chapters.size()));
            prevChapterId = chapter.getChapterId();
        } else {
            smlCaching.setVisibility(View.GONE);
        }
        // The empty state depends on both sections, so it is checked here and again when the async
        // cached list arrives.
        showEmptyView();
    }

    /**
     * On the io thread a course is kept only if it has at least one finished chapter. On the main
     * thread the filtered list, possibly empty, replaces the adapter's data and decides whether
     * the cached section is visible.
     */
    private void refreshDownloadedView() {
        Observable.create(new ObservableOnSubscribe<List<Course>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Course>> e) throws Exception {
                List<Course> courses = HWDataStorage.getInstance().queryCourses();
                List<Course> result = new ArrayList<>();
                for (Course course : courses) {
                    List<Chapter> chapters = HWDataStorage.getInstance().queryFinishedChapters(course.getCourseId());
                    if (chapters != null && chapters.size() > 0) {
                        result.add(course);
                    }
                }
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Course>>() {
                    @Override
                    public void accept(List<Course> courses) throws Exception {
                        if (courses != null && courses.size() > 0) {
                            rlCached.setVisibility(View.VISIBLE);
                        } else {
                            rlCached.setVisibility(View.GONE);
                        }
                        cacheAdapter.setNewData(courses);

                        showEmptyView();
                    }
                });
    }

    /**
     * Both sizes come back from ZYFile as ready strings and are only formatted here. The cached
     * size covers the app's external "auto" files directory, and the other value is the free
     * internal storage.
     */
    private void refreshStorageView() {
        Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, String>> emitter) throws Exception {
                HashMap<String, String> data = new HashMap<>();
                data.put("cached", ZYFile.getInstance().getFileSize(getExternalFilesDir("auto").getAbsolutePath()));
                data.put("total", ZYFile.getInstance().getAvailableInternalMemorySize());
                emitter.onNext(data);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> sizes) throws Exception {
                        tvCached.setText(String.format("已缓存%s，可用空间%s", sizes.get("cached"), sizes.get("total")));
                    }
                });
    }

    /**
     * Counts checked boxes across the downloading row, only while it is visible, and every box in
     * CacheAdapter.CHECK_BOXS. Example: the visible row checked plus two of three course boxes
     * gives count 3, so "（3）" is added to the delete label; total is 4, so the select label stays
     * select-all. With no boxes at all, count and total are both 0 and the deselect label is
     * shown.
     */
    private void refreshSelectView() {
        int count = 0;
        if (smlCaching.getVisibility() == View.VISIBLE) {
            count += cbCaching.isChecked() ? 1 : 0;
        }
        for (CheckBox checkBox : CacheAdapter.CHECK_BOXS) {
            count += checkBox.isChecked() ? 1 : 0;
        }
        btnDelete.setText(String.format("删除%s", count > 0 ? String.format("（%d）", count) : ""));
        int total = CacheAdapter.CHECK_BOXS.size();
        if (smlCaching.getVisibility() == View.VISIBLE) {
            total++;
        }
        if (count == total) {
            btnSelect.setText("取消全选");
        } else {
            btnSelect.setText("全选");
        }
    }

    /**
     * The empty placeholder shows only when both the downloading row and the cached section are
     * hidden.
     */
    private void showEmptyView() {
        boolean hasData = false;
        if (smlCaching.getVisibility() == View.VISIBLE) {
            hasData = true;
        }
        if (rlCached.getVisibility() == View.VISIBLE) {
            hasData = true;
        }
        if (hasData) {
            llNull.setVisibility(View.GONE);
        } else {
            llNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife routes clicks on these five ids here through the binding class's listeners.
     */
    @OnClick({R.id.btn_back, R.id.btn_delete, R.id.rl_caching, R.id.btn_select, R.id.btn_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            // Runs on the io thread. A checked downloading row asks CourseService to remove all
            // downloads. Each checked course box carries the course id in its tag. That course's
            // record is deleted, then each chapter's record and its downloaded file.
            case R.id.btn_delete: {
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        //正在缓存
                        if (cbCaching.isChecked()) {
                            CourseService.startService(activity, "download_total_remove");
                        }
                        //已缓存
                        for (CheckBox checkBox : CacheAdapter.CHECK_BOXS) {
                            if (checkBox.isChecked()) {
                                String courseId = checkBox.getTag().toString();
                                HWDataStorage.getInstance().deleteCourse(courseId);
                                List<Chapter> chapters = HWDataStorage.getInstance().queryChaptersByCourseId(courseId);
                                for (Chapter chapter : chapters) {
                                    HWDataStorage.getInstance().deleteChapter(chapter.getChapterId());
                                    new java.io.File(Constant.getSavePath(chapter.getResUrl(), chapter.getType())).delete();
                                }
                            }
                        }
                        // One true value is emitted after every checked course is processed; the
                        // subscriber uses it only as the signal to reset the screen.
                        emitter.onNext(true);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Clearing every check, closing every menu and hiding the manage
                                // bar return the screen to normal mode before the three sections
                                // reload.
                                cbCaching.setChecked(false);
                                for (CheckBox checkBox : CacheAdapter.CHECK_BOXS) {
                                    checkBox.setChecked(false);
                                }
                                smlCaching.close();
                                for (SwipeMenuLayout swipeMenuLayout : CacheAdapter.SWIPE_MENU_LAYOUTS) {
                                    swipeMenuLayout.close();
                                }
                                btnManage.setText("管理");
                                llManage.setVisibility(View.GONE);
                                refreshDownloadingView();
                                refreshDownloadedView();
                                refreshStorageView();
                            }
                        });
                break;
            }
            // Flips the row's swipe menu and each course's menu between open and closed, then
            // toggles the manage bar and the button label to match; a menu in neither state is
            // left as it is.
            case R.id.btn_manage: {
                if (smlCaching.getState() == SwipeMenuLayout.State.CLOSE) {
                    smlCaching.open();
                } else if (smlCaching.getState() == SwipeMenuLayout.State.OPEN) {
                    smlCaching.close();
                }
                for (SwipeMenuLayout swipeMenuLayout : CacheAdapter.SWIPE_MENU_LAYOUTS) {
                    if (swipeMenuLayout.getState() == SwipeMenuLayout.State.CLOSE) {
                        swipeMenuLayout.open();
                    } else if (swipeMenuLayout.getState() == SwipeMenuLayout.State.OPEN) {
                        swipeMenuLayout.close();
                    }
                }
                if (llManage.getVisibility() == View.GONE) {
                    btnManage.setText("取消");
                    llManage.setVisibility(View.VISIBLE);
                } else if (llManage.getVisibility() == View.VISIBLE) {
                    btnManage.setText("管理");
                    llManage.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.btn_select: {
                // The choice follows the current label. The select-all text checks every box,
                // including the downloading row's, and any other label clears them all. Changing
                // cbCaching also fires its listener, which runs refreshSelectView.
                if (btnSelect.getText().equals("全选")) {
                    cbCaching.setChecked(true);
                    for (CheckBox checkBox : CacheAdapter.CHECK_BOXS) {
                        checkBox.setChecked(true);
                    }
                    btnSelect.setText("取消全选");
                } else {
                    cbCaching.setChecked(false);
                    for (CheckBox checkBox : CacheAdapter.CHECK_BOXS) {
                        checkBox.setChecked(false);
                    }
                    btnSelect.setText("全选");
                }
                break;
            }
            // Opens the full downloading list only while the row's swipe menu is closed, so taps
            // in manage mode do nothing.
            case R.id.rl_caching: {
                if (smlCaching.getState() == SwipeMenuLayout.State.CLOSE) {
                    CachingActivity.startActivity(this);
                }
                break;
            }
        }
    }
}
