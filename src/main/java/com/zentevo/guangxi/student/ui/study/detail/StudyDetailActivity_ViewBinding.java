/*
 * Binds StudyDetailActivity's layout views to its fields and routes seven clickable views to its
 * single onViewClicked(View) handler, then undoes all of it on unbind. The constructor looks up
 * each view by id in the source tree. It casts and assigns the views the activity keeps as fields,
 * and attaches a debouncing click listener to each clickable one. The clickable views are also
 * held here so unbind can detach their listeners after clearing the activity's fields. unbind may
 * run only once.
 */
package com.zentevo.guangxi.student.ui.study.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class StudyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private StudyDetailActivity target;

  /**
   * This and the six view fields below hold each clicked view so unbind can clear its listener;
   * for btn_intro and btn_evaluate they are the only references kept, as the activity has no field
   * for those views.
   */
  private View btnJoinView;

  private View btnCourseLessonView;

  private View btnEvaluateCountView;

  private View btnBackView;

  private View btnShareView;

  private View btnIntroView;

  private View btnEvaluateView;

  public StudyDetailActivity_ViewBinding(StudyDetailActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public StudyDetailActivity_ViewBinding(final StudyDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.flSv = Utils.findRequiredViewAsType(source, R.id.fl_sv, "field 'flSv'", FrameLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.rbTeacherScore = Utils.findRequiredViewAsType(source, R.id.rb_teacher_score, "field 'rbTeacherScore'", RatingBar.class);
    target.tvTeacherScore = Utils.findRequiredViewAsType(source, R.id.tv_teacher_score, "field 'tvTeacherScore'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
    // One variable is reused for every clickable view; each view is cast to its field type and
    // given its listener before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    btnJoinView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself, so onViewClicked must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_course_lesson, "field 'btnCourseLesson' and method 'onViewClicked'");
    target.btnCourseLesson = Utils.castView(view, R.id.btn_course_lesson, "field 'btnCourseLesson'", TextView.class);
    btnCourseLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCourseWare = Utils.findRequiredViewAsType(source, R.id.rv_course_ware, "field 'rvCourseWare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluate_count, "field 'btnEvaluateCount' and method 'onViewClicked'");
    target.btnEvaluateCount = Utils.castView(view, R.id.btn_evaluate_count, "field 'btnEvaluateCount'", TextView.class);
    btnEvaluateCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_intro, "method 'onViewClicked'");
    btnIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "method 'onViewClicked'");
    btnEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyDetailActivity target = this.target;
    // A second unbind fails here rather than reaching the view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views so they can be collected
    // with the old layout.
    target.flSv = null;
    target.tvCourseName = null;
    target.tvTeacherName = null;
    target.rbTeacherScore = null;
    target.tvTeacherScore = null;
    target.tvViewNum = null;
    target.btnJoin = null;
    target.btnCourseLesson = null;
    target.rvCourseWare = null;
    target.btnEvaluateCount = null;
    target.rvEvaluate = null;
    target.btnBack = null;
    target.btnShare = null;

    // Each listener holds the activity through the captured target, so the listeners are removed
    // before the views are released.
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    btnCourseLessonView.setOnClickListener(null);
    btnCourseLessonView = null;
    btnEvaluateCountView.setOnClickListener(null);
    btnEvaluateCountView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnIntroView.setOnClickListener(null);
    btnIntroView = null;
    btnEvaluateView.setOnClickListener(null);
    btnEvaluateView = null;
  }
}
