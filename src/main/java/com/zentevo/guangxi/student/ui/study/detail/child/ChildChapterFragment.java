/*
 * Shows the chapter list of the Study passed as the detail argument and starts chapter downloads
 * through CourseService, updating the rows from Aria download events. setArguments(Study) must be
 * called before the fragment is shown, as onEnterAnimationEnd reads that argument to build the
 * adapter. Registration with Aria spans onActivityCreated to onDestroyView, and events that come
 * before the list exists are ignored. Progress events update one row's ring directly, while other
 * state changes rebind the whole list so each row re-reads its status from HWDataStorage.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Study;
import com.zentevo.guangxi.student.bean.item.ItemAutoCourseChapter;
import com.zentevo.guangxi.student.util.CourseService;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.util.ArrayList;
import java.util.List;

public class ChildChapterFragment extends HWFragment {
  @BindView(R.id.tv_count)
  TextView tvCount;

  @BindView(R.id.rv)
  RecyclerView rv;

  private ChildChapterAdapter lessonAdapter;

  /**
   * Each call returns a new fragment, as a fragment that was added or saved takes no new
   * arguments.
   */
  public static ChildChapterFragment getInstance() {
    return new ChildChapterFragment();
  }

  public void setArguments(Study item) {
    // The Study must be Serializable to go in the Bundle; it is stored under the key that
    // onEnterAnimationEnd reads.
    Bundle bundle = new Bundle();
    bundle.putSerializable("detail", item);
    setArguments(bundle);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registers this fragment for its annotated download callbacks; onDestroyView unregisters it.
    Aria.download(this).register();
  }

  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);

    // The list is built once the enter animation ends; a null detail leaves the list empty.
    Study detail = (Study) getArguments().getSerializable("detail");
    if (detail != null) {
      ArrayList<ItemAutoCourseChapter> chapterList = detail.getChapterList();
      // For example, a course with 12 chapters reads 共 12 课时.
      tvCount.setText(String.format("共 %d 课时", chapterList.size()));

      rv.setLayoutManager(new LinearLayoutManager(getContext()));

      lessonAdapter = new ChildChapterAdapter();
      lessonAdapter.bindToRecyclerView(rv);
      lessonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          // Only the row's action button starts a download, and the adapter registers that button
          // only for non-PDF rows.
          if (view.getId() == R.id.btn) {
            ItemAutoCourseChapter item = lessonAdapter.getItem(position);
            if (item != null) {
              download(detail, item);
            }
          }
        }
      });
      lessonAdapter.setNewData(chapterList);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Aria.download(this).unRegister();
  }

  private void download(Study course, ItemAutoCourseChapter chapter) {
    // Course and chapter are stored before the service is started; onTaskRunning later matches a
    // task to a row when the chapter id equals the task's extend field.
    HWDataStorage.getInstance().saveCourse(course);
    HWDataStorage.getInstance().saveChapter(course.getId(), chapter);
    CourseService.startService(getContext(), "download_start", chapter.getId(), chapter.getResourceUrl(),
      chapter.getResourceType());
  }

  @Download.onTaskRunning
  public void onTaskRunning(DownloadTask task) {
    // Before the list is built there is no row to update.
    if (lessonAdapter == null) {
      return;
    }
    // Finds the row whose chapter id equals the task's extend field; only the first match is
    // updated.
    List<ItemAutoCourseChapter> data = lessonAdapter.getData();
    for (int i = 0; i < data.size(); i++) {
      if (!data.get(i).getId().equals(task.getExtendField())) {
        continue;
      }

      RoundProgressBar roundProgressBar = (RoundProgressBar) lessonAdapter.getViewByPosition(i, R.id.rpb);
      // A null ring means no bound row holds it, so there is nothing to draw.
      if (roundProgressBar == null) {
        break;
      }

      // A gone ring means the row was bound before status 1 was stored, so a full rebind lets it
      // show the ring; the progress is still set on the view found now.
      if (roundProgressBar.getVisibility() == View.GONE) {
        lessonAdapter.notifyDataSetChanged();
      }

      roundProgressBar.setProgress(task.getEntity().getPercent());
      break;
    }
  }

  @Download.onTaskStart
  @Download.onTaskPre
  @Download.onTaskFail
  @Download.onTaskStop
  @Download.onTaskComplete
  public void onTaskUpdate(DownloadTask task) {
    // State changes other than progress rebind every row, so the status text and buttons follow
    // storage. Before the list is built there is none.
    if (lessonAdapter != null) {
      // Each row's convert re-queries HWDataStorage, so this picks up the new status text and
      // button state.
      lessonAdapter.notifyDataSetChanged();
    }
  }

  @OnClick(R.id.btn_close)
  public void onViewClicked() {
    pop();
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_study_detail_lesson;
  }
}
