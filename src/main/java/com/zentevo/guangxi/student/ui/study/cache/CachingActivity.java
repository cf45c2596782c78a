/*
 * Shows each course's unfinished chapters as swipeable rows with progress, and offers pause-all
 * and start-all, or, in manage mode, select-all and delete. Each resume rebuilds the rows from
 * HWDataStorage. Aria callbacks, routed through the listener proxy, find a row's views in maps
 * keyed by the task's extend field, update them, and remove the row when its task completes.
 * Download actions go to CourseService as action strings. The activity finishes once no course
 * header is left.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.db.Chapter;
import com.zentevo.guangxi.student.bean.db.Course;
import com.zentevo.guangxi.student.util.CourseService;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CachingActivity extends HWActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.btn_pause)
    Button btnPause;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_manage)
    Button btnManage;

    /**
     * These five maps are filled together, one entry per shown row, keyed by chapter id.
     * removeDownloadingView takes entries out of only checkBoxMap and chapterViewMap.
     */
    private HashMap<String, SwipeMenuLayout> chapterViewMap = new HashMap<>();
    private HashMap<String, CheckBox> checkBoxMap = new HashMap<>();
    private HashMap<String, ProgressBar> progressBarMap = new HashMap<>();
    private HashMap<String, TextView> tvSpeedMap = new HashMap<>();
    private HashMap<String, TextView> tvSizeMap = new HashMap<>();
    private HWDataStorage dataStorage = HWDataStorage.getInstance();
    /**
     * When false the bottom buttons act on all downloads; when true they select and delete checked
     * rows.
     */
    private boolean isManaging;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_auto_caching;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CachingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering routes this activity's Aria callbacks to onTaskRunning, onTaskStop and
        // onTaskComplete; onDestroy unregisters it.
        Aria.download(this).register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (btnManage != null) {
            // The rebuild runs on the UI thread 600 ms later, with the progress shown until it is
            // done, and happens again on every resume.
            showProgress();
            btnManage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addDownloadingView();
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

    public void onTaskRunning(DownloadTask task) {
        // The extend field is used as the chapter id that keys the maps. A task without a shown
        // row finds only nulls and changes nothing.
        String id = task.getExtendField();
        DownloadEntity entity = task.getEntity();
        TextView tvSpeed = tvSpeedMap.get(id);
        if (tvSpeed != null) {
            tvSpeed.setText(entity.getConvertSpeed());
        }
        TextView tvSize = tvSizeMap.get(id);
        if (tvSize != null) {
            // Shows downloaded/total, for example the current bytes formatted by CommonUtil beside
            // Aria's converted total size.
            tvSize.setText(String.format("%s/%s", CommonUtil.formatFileSize(entity.getCurrentProgress()),
                    entity.getConvertFileSize()));
        }
        ProgressBar pb = progressBarMap.get(id);
        if (pb != null) {
            pb.setProgress(entity.getPercent());
        }
    }

    public void onTaskStop(DownloadTask task) {
        String id = task.getExtendField();
        // Only the speed label changes, so the bar and size text keep the last values
        // onTaskRunning set.
        TextView tvSpeed = tvSpeedMap.get(id);
        if (tvSpeed != null) {
            tvSpeed.setText("已暂停");
        }
    }

    public void onTaskComplete(DownloadTask task) {
        String id = task.getExtendField();
        removeDownloadingView(id);
    }

    /**
     * Courses with no unfinished chapters get no header. The rows of an earlier resume are
     * dropped first, so each chapter has one row and the maps hold only shown rows.
     */
    private void addDownloadingView() {
        llRoot.removeAllViews();
        chapterViewMap.clear();
        checkBoxMap.clear();
        progressBarMap.clear();
        tvSpeedMap.clear();
        tvSizeMap.clear();
        List<Course> courses = dataStorage.queryCourses();
        for (Course course : courses) {
            List<Chapter> chapters = dataStorage.queryUnfinishedChaptersByCourseId(course.getCourseId());
            if (chapters == null || chapters.size() == 0) {
                continue;
            }

            // Each course gets a header holding a title and an ll_lesson container for its chapter
            // rows.
            View head = getLayoutInflater().inflate(R.layout.item_auto_caching_head, null);
            TextView tvChapter = head.findViewById(R.id.tv_chapter);
            LinearLayout llLesson = head.findViewById(R.id.ll_lesson);

            tvChapter.setText(course.getName());
            for (Chapter chapter : chapters) {
                SwipeMenuLayout child = (SwipeMenuLayout) getLayoutInflater().inflate(R.layout.item_auto_caching_child, null);

                CheckBox cb = child.findViewById(R.id.cb);
                TextView tvName = child.findViewById(R.id.tv_name);
                ProgressBar pb = child.findViewById(R.id.pb);
                TextView tvSpeed = child.findViewById(R.id.tv_speed);
                TextView tvSize = child.findViewById(R.id.tv_size);

                // The id, URL and type travel on the box so that delete can pass them to
                // CourseService without another storage query.
                cb.setTag(R.id.id, chapter.getChapterId());
                cb.setTag(R.id.url, chapter.getResUrl());
                cb.setTag(R.id.type, chapter.getType());
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Every change recounts all boxes in checkBoxMap and shows the total on
                        // btnStart. Example: three checked gives "删除（3）", and none gives "删除".
                        int count = 0;
                        Iterator<Map.Entry<String, CheckBox>> it = checkBoxMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, CheckBox> entry = it.next();
                            CheckBox cb = entry.getValue();
                            if (cb.isChecked()) {
                                count++;
                            }
                        }
                        if (count != 0) {
                            btnStart.setText(String.format("删除（%d）", count));
                        } else {
                            btnStart.setText("删除");
                        }
                    }
                });
                tvName.setText(chapter.getName());
                // Only these four statuses set a label; any other status keeps the inflated text
                // until a download callback updates it.
                if (chapter.getStatus() == -1) {
                    tvSpeed.setText("未开始");
                } else if (chapter.getStatus() == 0) {
                    tvSpeed.setText("准备下载");
                } else if (chapter.getStatus() == 3) {
                    tvSpeed.setText("下载出错");
                } else if (chapter.getStatus() == 4) {
                    tvSpeed.setText("下载暂停");
                }

                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chapter is read again at click time, so its current status decides:
                        // status 1 sends download_pause and every other status sends
                        // download_start.
                        Chapter c = dataStorage.queryChapter(chapter.getChapterId());
                        if (c.getStatus() == 1) {
                            CourseService.startService(activity, "download_pause", chapter.getChapterId(), chapter.getResUrl(), chapter.getType());
                        } else {
                            CourseService.startService(activity, "download_start", chapter.getChapterId(), chapter.getResUrl(), chapter.getType());
                        }
                    }
                });

                llLesson.addView(child);

                // Rows are registered after they are added, under the same chapter id in all five
                // maps.
                chapterViewMap.put(chapter.getChapterId(), child);
                checkBoxMap.put(chapter.getChapterId(), cb);
                progressBarMap.put(chapter.getChapterId(), pb);
                tvSpeedMap.put(chapter.getChapterId(), tvSpeed);
                tvSizeMap.put(chapter.getChapterId(), tvSize);
            }
            // The header is added only after its rows, and courses skipped above never reach
            // llRoot.
            llRoot.addView(head);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_pause, R.id.btn_start, R.id.btn_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pause:
                // btnPause and btnStart change role with isManaging, and their labels double as
                // state: select-all compares btnPause's text, so any label change must match these
                // strings.
                if (isManaging) {
                    if (btnPause.getText().equals("全选")) {
                        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                            CheckBox cb = entry.getValue();
                            cb.setChecked(true);
                        }
                        btnPause.setText("取消全选");
                    } else if (btnPause.getText().equals("取消全选")) {
                        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                            CheckBox cb = entry.getValue();
                            cb.setChecked(false);
                        }
                        btnPause.setText("全选");
                    }
                } else {
                    // Outside manage mode this button pauses every download through the service.
                    CourseService.startService(this, "download_total_pause");
                }
                break;
            case R.id.btn_start:
                if (isManaging) {
                    // removeDownloadingView drops the row's map entries, so a copy of checkBoxMap
                    // is iterated. Unchecking inside it fires the count listener, which only
                    // reads.
                    Iterator<Map.Entry<String, CheckBox>> it = new HashMap<>(checkBoxMap).entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, CheckBox> entry = it.next();
                        CheckBox cb = entry.getValue();
                        // Each checked row is removed through the service with its tagged id, URL
                        // and type, then taken off the screen.
                        if (cb.isChecked()) {
                            String id = cb.getTag(R.id.id).toString();
                            String url = cb.getTag(R.id.url).toString();
                            String type = cb.getTag(R.id.type).toString();

                            CourseService.startService(activity, "download_remove", id, url, type);
                            removeDownloadingView(entry.getKey());
                        }
                    }

                    // The boxes are unchecked before the labels below are set, so the count
                    // listener's "删除" text is overwritten by "全部开始".
                    for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                        CheckBox cb = entry.getValue();
                        cb.setChecked(false);
                    }

                    // Every swipe menu is closed on leaving manage mode, matching the open below.
                    for (Map.Entry<String, SwipeMenuLayout> entry : chapterViewMap.entrySet()) {
                        SwipeMenuLayout sml = entry.getValue();
                        sml.close();
                    }

                    btnPause.setText("全部暂停");
                    btnStart.setText("全部开始");
                    btnStart.setTextColor(Color.parseColor("#444444"));
                    btnManage.setText("管理");
                    isManaging = false;
                } else {
                    // Outside manage mode this button starts every download through the service.
                    CourseService.startService(this, "download_total_start");
                }
                break;
            case R.id.btn_manage:
                // Both entering and leaving manage mode begin with no selection, and the labels
                // are set after this so the count listener's text does not remain.
                for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                    CheckBox cb = entry.getValue();
                    cb.setChecked(false);
                }

                if (isManaging) {
                    for (Map.Entry<String, SwipeMenuLayout> entry : chapterViewMap.entrySet()) {
                        SwipeMenuLayout sml = entry.getValue();
                        sml.close();
                    }
                    btnPause.setText("全部暂停");
                    btnStart.setText("全部开始");
                    btnStart.setTextColor(Color.parseColor("#444444"));
                    btnManage.setText("管理");
                    isManaging = false;
                } else {
                    // Entering manage mode opens every row's swipe menu and recolours btnStart for
                    // delete.
                    for (Map.Entry<String, SwipeMenuLayout> entry : chapterViewMap.entrySet()) {
                        SwipeMenuLayout sml = entry.getValue();
                        sml.open();
                    }
                    btnPause.setText("全选");
                    btnStart.setText("删除");
                    btnStart.setTextColor(Color.parseColor("#FF933A"));
                    btnManage.setText("取消");
                    isManaging = true;
                }
                break;
        }
    }

    /**
     * Unchecking first keeps the delete count right. The row and its box leave the maps, so a row
     * already removed is not removed, selected or deleted again.
     */
    private void removeDownloadingView(String id) {
        CheckBox cb = checkBoxMap.remove(id);
        if (cb != null) {
            cb.setChecked(false);
        }

        View view = chapterViewMap.remove(id);
        // The finished task may belong to a chapter that is not shown here
        if (view == null) {
            return;
        }
        // A row sits in its course's ll_lesson, whose parent is the header added to llRoot.
        // Example: a course with two rows loses its header only when the second row goes.
        ViewGroup llLesson = (ViewGroup)view.getParent();
        llLesson.removeView(view);
        if (llLesson.getChildCount() == 0) {
            ViewGroup llChapter = (ViewGroup)llLesson.getParent();
            llRoot.removeView(llChapter);
        }

        // With no header left the screen is empty and the activity closes, for example after the
        // last download completes or the last rows are deleted.
        if (llRoot.getChildCount() == 0) {
            finish();
        }
    }
}
