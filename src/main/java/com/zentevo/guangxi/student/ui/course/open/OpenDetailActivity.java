/*
 * Shows one open course's details and lets the student apply for it. The course ID and a list
 * index arrive as intent extras through startActivity. Each time the screen resumes, onResume asks
 * OpenCourseModel for the details, and the detail observer stores the course and redraws the
 * views. Tapping the bottom button while the course is open for applying and not yet applied calls
 * applyCourse. A successful apply response marks the button, posts the index on EventBus, opens
 * OpenSuccessActivity and closes this screen.
 */
package com.zentevo.guangxi.student.ui.course.open;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Course;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.OpenCourseModel;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OpenDetailActivity extends HWActivity {
  @BindView(R.id.btn_back)
  ImageButton btnBack;

  @BindView(R.id.btn_share)
  ImageButton btnShare;

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;

  @BindView(R.id.tv_name)
  TextView tvName;

  @BindView(R.id.tv_residue_count)
  TextView tvResidueCount;

  @BindView(R.id.tv_max_count)
  TextView tvMaxCount;

  @BindView(R.id.tv_end_time)
  TextView tvEndTime;

  @BindView(R.id.tv_open_time_hint)
  TextView tvOpenTimeHint;

  @BindView(R.id.tv_open_time)
  TextView tvOpenTime;

  @BindView(R.id.tv_teacher)
  TextView tvTeacher;

  @BindView(R.id.tv_address)
  TextView tvAddress;

  @BindView(R.id.tv_subject)
  TextView tvSubject;

  @BindView(R.id.tv_skill)
  TextView tvSkill;

  @BindView(R.id.tv_explain)
  TextView tvExplain;

  @BindView(R.id.btn_next)
  Button btnNext;

  private OpenCourseModel courseModel;

  private Course course;

  private String courseID;

  /**
   * Position passed by the caller, -1 when the extra is absent; it is only sent back in the
   * EventBus bundle after a successful apply.
   */
  private int index;

  public static void startActivity(Context context, String courseID, int index) {
    Intent intent = new Intent(context, OpenDetailActivity.class);
    intent.putExtra("courseID", courseID);
    intent.putExtra("index", index);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    courseID = getIntent().getStringExtra("courseID");
    index = getIntent().getIntExtra("index", -1);

    courseModel = getDefaultViewModelProviderFactory().create(OpenCourseModel.class);

    // Each detail response handled by onSuccess replaces course and redraws all fields.
    courseModel.getOpenCoursesDetailResponse().observe(this, new HWHttpObserver<HttpResp<Course>>(this) {
      @Override
      public void onSuccess(HttpResp<Course> resp) {
        course = resp.getData();
        setData2View();
      }
    });

    courseModel.getApplyCourseResponse().observe(this, new HWHttpObserver<HttpResp>(this) {
      @Override
      public void onSuccess(HttpResp resp) {
        // A non-zero code shows the server's message and leaves the button and screen as they are.
        if (resp.getCode() != 0) {//数据错误
          Toast.makeText(OpenDetailActivity.this.activity, resp.getMessage(), Toast.LENGTH_SHORT).show();
          return;
        }

        setBtnNext("报名成功", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_apply);

        // The posted Bundle's only entry is the index this screen was opened with.
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        EventBus.getDefault().post(bundle);

        // The success screen gets the course name, and finish removes this detail screen so going
        // back from the success screen skips it.
        OpenSuccessActivity.startActivity(OpenDetailActivity.this.activity, course.getName());
        finish();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Querying here rather than in onCreate reloads the details whenever the screen comes back to
    // the front, such as after returning from another screen.
    courseModel.queryOpenCourseDetail(courseID);
  }

  private void setData2View() {
    // Nothing is drawn until a course has been loaded.
    if (course == null) {
      return;
    }

    int width = getResources().getDisplayMetrics().widthPixels;
    // The poster is requested at the full screen width and at a height of 210 dp converted to
    // pixels.
    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
    GlideApp.with(this).load(Constant.getImgURL(course.getPoster(), width, height)).into(ivAvatar);

    tvName.setText(course.getName());
    tvResidueCount.setText(String.format("剩余名额 %d", course.getRemainPlaces()));
    tvMaxCount.setText(String.format("报名上限 %d", course.getMaxMembers()));
    tvEndTime.setText(ZYDate.getDate(course.getApplyEndDate(), "yyyy/MM/dd HH:mm"));

    if (course.getSectionFlag() == 1) {
      tvOpenTimeHint.setText("开课节次");

      ArrayList<String> list = course.getSectionList();
      StringBuilder stringBuilder = new StringBuilder();

      // With sections, the date is followed by the section names joined by the list separator;
      // with none, only the date is shown.
      if (list != null && list.size() > 0) {
        for (String section : list) {
          stringBuilder.append(section);
          stringBuilder.append("、");
        }

        // Drops the trailing separator: for sections "1" and "2" the builder holds "1、2、" and this
        // keeps "1、2". The list is non-empty here, so the builder is never empty.
        String sections = stringBuilder.length() > 0 ? stringBuilder.subSequence(0, stringBuilder.length() - 1).toString() : "";

        tvOpenTime.setText(String.format("%s %s", course.getOpenDateStr(), sections));
      } else {
        tvOpenTime.setText(course.getOpenDateStr());
      }
    } else {
      tvOpenTimeHint.setText("开课时间");
      // Without sections, the time shows as the date followed by start and end, for example a date
      // then 08:00~09:40.
      tvOpenTime.setText(String.format("%s %s~%s", course.getOpenDateStr(), course.getStartTime(), course.getEndTime()));
    }
    tvTeacher.setText(course.getTeacherNames());
    tvAddress.setText(course.getRoomName());
    tvSubject.setText(course.getSubjectName());
    tvSkill.setText(course.getSkillNames());
    tvExplain.setText(course.getDescription());

    btnNext.setVisibility(View.VISIBLE);
    // "#4CFFFFFF" is white at alpha 0x4C. An unknown status leaves the button's text and
    // background from the previous bind.
    if (course.getStatus() == 2) {
      if (course.getApplyStatus() == 0)
        setBtnNext("立即报名", Color.WHITE, R.drawable.btn_course_status_apply);
      else
        setBtnNext("报名成功", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_apply);
    } else if (course.getStatus() == 4) {
      setBtnNext("待开课", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_waiting);
    } else if (course.getStatus() == 5) {
      setBtnNext("开课中...", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_opening);
    } else if (course.getStatus() == 6) {
      setBtnNext("课程结束", Color.WHITE, R.drawable.btn_course_status_comple);
    } else if (course.getStatus() == 7) {
      setBtnNext("课程取消", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_cancel);
    }
  }

  /**
   * Sets text, text color and background together, so every status branch sets all three.
   */
  private void setBtnNext(String text, int textColor, int backgroundResId) {
    btnNext.setText(text);
    btnNext.setTextColor(textColor);
    btnNext.setBackgroundResource(backgroundResId);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_course_open_detail;
  }

  @OnClick({R.id.btn_next, R.id.btn_back, R.id.btn_share})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;

      case R.id.btn_next:
        // An apply request is only sent when the course is open for applying and not yet applied,
        // the same case in which the button invites the student to apply. The result comes back
        // through the apply observer set in onCreate. btn_share has no case, so tapping it does
        // nothing.
        if (course.getStatus() == 2) {
          if (course.getApplyStatus() == 0) {
            courseModel.applyCourse(courseID);
          }
        }
        break;
    }
  }
}
