/*
 * Lists the finished chapters of one cached course, opens them from local files, and in manage
 * mode deletes the chosen chapters' files and records. onCreate reads the course passed by
 * startActivity, binds a CacheDetailAdapter to the list and loads chapters from HWDataStorage.
 * Selection counting, select-all, delete and manage mode all walk the adapter's CHECK_BOXS and
 * SWIPE_MENU_LAYOUTS lists. Manage mode is tracked only through llManage's visibility.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.db.Chapter;
import com.zentevo.guangxi.student.bean.db.Course;
import com.zentevo.guangxi.student.ui.common.MediaActivity;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.io.File;
import java.util.List;

/**
 * 已缓存课程详情：列出已缓存章节，离线播放/阅读，管理模式下批量删除（记录与文件）
 */
public class CacheDetailActivity extends HWActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_manage)
    Button btnManage;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_pdf)
    FrameLayout flPdf;
    @BindView(R.id.pv)
    PDFView pv;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    private Course course;
    private CacheDetailAdapter cacheDetailAdapter;

    /**
     * The course goes in as a Serializable extra under "course", and onCreate dereferences it at
     * once, so the activity must be started this way.
     */
    public static void startActivity(Context context, Course course) {
        Intent intent = new Intent(context, CacheDetailActivity.class);
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_auto_cache_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        course = (Course) getIntent().getSerializableExtra("course");
        tvTitle.setText(course.getName());
        rv.setLayoutManager(new LinearLayoutManager(this));
        cacheDetailAdapter = new CacheDetailAdapter(activity);
        // Every check change recounts the selection, so the delete and select labels stay current.
        cacheDetailAdapter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshSelectView();
            }
        });
        cacheDetailAdapter.bindToRecyclerView(rv);
        cacheDetailAdapter.setEmptyView(getEmptyView("暂无缓存内容", R.mipmap.learning_bg_empty));
        // 菜单收起时点击章节才打开，管理模式下不跳转
        cacheDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setManage opens every row's menu, so in manage mode no row is CLOSE and taps do
                // nothing. A clicked view that is not a SwipeMenuLayout is also ignored.
                if (view instanceof SwipeMenuLayout && ((SwipeMenuLayout) view).getState() == SwipeMenuLayout.State.CLOSE) {
                    openChapter(cacheDetailAdapter.getItem(position));
                }
            }
        });
        refreshChapters();
    }

    private void refreshChapters() {
        cacheDetailAdapter.setNewData(HWDataStorage.getInstance().queryFinishedChapters(course.getCourseId()));
    }

    /**
     * 打开本地文件：video/audio 全屏播放，其余按 PDF 在本页阅读
     */
    private void openChapter(Chapter chapter) {
        // The path is built from the chapter's resource url and type. The delete branch builds the
        // same path, so both must stay in step.
        File file = new File(Constant.getSavePath(chapter.getResUrl(), chapter.getType()));
        if (!file.exists()) {
            showToast("文件不存在，请重新缓存");
            return;
        }
        if (chapter.getType().equals("video") || chapter.getType().equals("audio")) {
            MediaActivity.startActivity(this, file.getAbsolutePath(), chapter.getType());
        } else {
            // Clearing the page label first keeps a previously opened PDF's count from showing
            // while this one loads. On load it reads 共12页 for a 12-page file.
            tvPage.setText("");
            flPdf.setVisibility(View.VISIBLE);
            pv.fromFile(file).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    tvPage.setText(String.format("共%d页", nbPages));
                }
            }).load();
        }
    }

    private void refreshSelectView() {
        // Counts the checked boxes. With 2 of 3 checked the buttons read 删除（2） and 全选, with all 3
        // checked the select button reads 取消全选, and with none checked the delete button reads
        // plain 删除.
        int count = 0;
        for (CheckBox checkBox : cacheDetailAdapter.CHECK_BOXS) {
            count += checkBox.isChecked() ? 1 : 0;
        }
        btnDelete.setText(String.format("删除%s", count > 0 ? String.format("（%d）", count) : ""));
        // The count > 0 guard stops an empty list, where 0 == 0, from showing 取消全选.
        btnSelect.setText(count > 0 && count == cacheDetailAdapter.CHECK_BOXS.size() ? "取消全选" : "全选");
    }

    /**
     * Opening or closing every tracked row menu is what blocks or allows row clicks; the manage
     * label and the bottom bar then follow.
     */
    private void setManage(boolean manage) {
        for (SwipeMenuLayout swipeMenuLayout : cacheDetailAdapter.SWIPE_MENU_LAYOUTS) {
            if (manage) {
                swipeMenuLayout.open();
            } else {
                swipeMenuLayout.close();
            }
        }
        btnManage.setText(manage ? "取消" : "管理");
        llManage.setVisibility(manage ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_back, R.id.btn_manage, R.id.btn_select, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                // Back first hides an open PDF viewer; only a press while the viewer is hidden
                // finishes the activity.
                if (flPdf.getVisibility() == View.VISIBLE) {
                    flPdf.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            }
            case R.id.btn_manage: {
                setManage(llManage.getVisibility() == View.GONE);
                break;
            }
            case R.id.btn_select: {
                // The button text decides the direction: 全选 checks every tracked box, and any
                // other text unchecks them.
                boolean checked = btnSelect.getText().equals("全选");
                for (CheckBox checkBox : cacheDetailAdapter.CHECK_BOXS) {
                    checkBox.setChecked(checked);
                }
                break;
            }
            case R.id.btn_delete: {
                // 删除勾选章节的记录与下载文件；课程下已无章节时一并删除课程记录
                for (CheckBox checkBox : cacheDetailAdapter.CHECK_BOXS) {
                    if (checkBox.isChecked()) {
                        // The tag is read as a chapter id, and a tag with no matching record is
                        // skipped.
                        Chapter chapter = HWDataStorage.getInstance().queryChapter(checkBox.getTag().toString());
                        if (chapter != null) {
                            // The file is removed before its record, and the result of the file
                            // delete is not checked, so the record goes either way.
                            new File(Constant.getSavePath(chapter.getResUrl(), chapter.getType())).delete();
                            HWDataStorage.getInstance().deleteChapter(chapter.getChapterId());
                        }
                    }
                }
                List<Chapter> chapters = HWDataStorage.getInstance().queryChaptersByCourseId(course.getCourseId());
                if (chapters == null || chapters.isEmpty()) {
                    HWDataStorage.getInstance().deleteCourse(course.getCourseId());
                }
                // Leaves manage mode, reloads the chapters, then relabels the buttons, so the
                // screen reflects what remains.
                setManage(false);
                refreshChapters();
                refreshSelectView();
                break;
            }
        }
    }
}
