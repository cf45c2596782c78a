/*
 * Shows the details of one lab course and lets the student book it. startActivity passes a course
 * id and a list position, and onCreate reads them, gets the activity-scoped LaboratoryModel,
 * subscribes to its detail and booking responses and then requests the detail. The detail response
 * is stored in course and drawn by setData2View, which also sets the action button from the
 * status. Tapping that button sends a booking only while course is loaded, open and not yet
 * booked. A successful booking posts the position on EventBus, opens LabSuccessActivity and closes
 * this screen.
 */
package com.zentevo.guangxi.student.ui.course.lab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Course;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.LaboratoryModel;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LabDetailActivity extends HWActivity {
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
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_open_time_hint)
    TextView tvOpenTimeHint;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_share)
    ImageButton btnShare;

    /**
     * Scoped to this activity by ViewModelProviders.of(this), so the same instance survives
     * configuration changes and its LiveData keeps the last response.
     */
    private LaboratoryModel laboratoryModel;
    private String courseID;
    /**
     * Null until the first detail response arrives; the booking path reads it, so it must be set
     * before a booking is sent.
     */
    private Course course;
    /**
     * The list position passed by the caller, or -1 if the extra is absent. It is only sent back,
     * through EventBus, after a successful booking.
     */
    private int index;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_lab_detail;
    }

    /**
     * The extra keys here must match the ones read in onCreate.
     */
    public static void startActivity(Context context, String courseID, int index) {
        Intent intent = new Intent(context, LabDetailActivity.class);
        intent.putExtra("courseID", courseID);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        courseID = getIntent().getStringExtra("courseID");
        index = getIntent().getIntExtra("index", -1);

        laboratoryModel = ViewModelProviders.of(this).get(LaboratoryModel.class);

        // Each successful detail response replaces course and redraws every field from it.
        laboratoryModel.getLaboratoryDetailResponse().observe(this, new HWHttpObserver<HttpResp<Course>>(this) {
            @Override
            public void onSuccess(HttpResp<Course> response) {
                course = response.getData();
                setData2View();
            }
        });

        laboratoryModel.getDefaultResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp response) {
                // Switches the button to the booked look before leaving, the same look
                // setData2View gives status 1 with a non-zero applyStatus.
                setBtnNext("已预约", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_apply);

                // The posted Bundle carries only the position, under the key index; when the
                // caller passed no index, the value is -1.
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                EventBus.getDefault().post(bundle);

                // course is non-null here, because this class only sends the booking after
                // onViewClicked has checked it.
                LabSuccessActivity.startActivity(LabDetailActivity.this.activity, course.getName());
                finish();
            }
        });

        // Sent after both observers are attached; the result comes back through the detail
        // observer, not as a return value.
        laboratoryModel.queryLaboratoryDetail(courseID);
    }

    private void setData2View() {
        // The poster is requested at full screen width and 210 dp high; on a 1080 px wide screen
        // at density 3 that is 1080x630.
        int imgWidth = getResources().getDisplayMetrics().widthPixels;
        int imgHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        GlideApp.with(this).load(Constant.getImgURL(course.getPoster(), imgWidth, imgHeight)).into(ivAvatar);

        tvName.setText(course.getName());
        tvResidueCount.setText(String.format("剩余名额 %d", course.getRemainPlaces()));

        tvMaxCount.setText(String.format("报名上限 %d", course.getMaxMembers()));
        tvEndTime.setText(ZYDate.getDate(course.getApplyEndDate(), "yyyy/MM/dd HH:mm"));

        // A section flag of 1 shows the date followed by named sections; any other value shows a
        // start~end time range.
        if (course.getSectionFlag() == 1) {
            ArrayList<String> sectionList = course.getSectionList();

            StringBuilder sb = new StringBuilder();
            for (String section : sectionList) {
                sb.append(section).append("、");
            }

            // Drops the trailing separator: sections [A, B] build "A、B、", which becomes "A、B". An
            // empty list leaves sectionStr as "".
            String sectionStr = "";
            if (sb.length() > 0) {
                sectionStr = sb.subSequence(0, sb.length() - 1).toString();
            }

            tvOpenTimeHint.setText("实验节次");
            tvOpenTime.setText(String.format("%s %s", course.getOpenDateStr(), sectionStr));
        } else {
            tvOpenTimeHint.setText("实验时间");
            tvOpenTime.setText(String.format("%s %s~%s", course.getOpenDateStr(), course.getStartTime(), course.getEndTime()));
        }

        tvTeacher.setText(course.getTeacherNames());
        tvAddress.setText(course.getRoomName());
        tvSubject.setText(course.getSubjectName());
        tvSkill.setText(course.getSkillNames());

        // TextUtils.isEmpty covers both null and "", and either clears the field. Otherwise each
        // comma starts a new line, so "A,B" shows as two lines.
        if (TextUtils.isEmpty(course.getEquipmentNames())) {
            tvEquipment.setText(null);
        } else {
            tvEquipment.setText(course.getEquipmentNames().replace(",", "\n"));
        }

        tvExplain.setText(course.getDescription());

        // Only status 1 with applyStatus 0 gets the bookable label, and onViewClicked gates the
        // click with the same test, so the two must change together. #4CFFFFFF is white at alpha
        // 0x4C out of 0xFF, about 30% opaque.
        if (course.getStatus() == 1) {
            if (course.getApplyStatus() == 0) {
                setBtnNext("立即预约", Color.WHITE, R.drawable.btn_course_status_apply);
            } else {
                setBtnNext("已预约", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_apply);
            }
        } else if (course.getStatus() == 2) {
            setBtnNext("已满员", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_full);
        } else if (course.getStatus() == 3) {
            setBtnNext("待开课", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_waiting);
        } else if (course.getStatus() == 4) {
            setBtnNext("开课中", Color.parseColor("#4CFFFFFF"), R.drawable.btn_course_status_opening);
        } else if (course.getStatus() == 5) {
            setBtnNext("已完成", Color.WHITE, R.drawable.btn_course_status_comple);
        } else if (course.getStatus() == 6) {
            setBtnNext("已取消", Color.WHITE, R.drawable.btn_course_status_cancel);
        } else {
            // A status outside 1..6 hides the button.
            btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the label, text colour and background together, so each status branch fully defines the
     * button's look.
     */
    private void setBtnNext(String text, int textColor, int backImgRes) {
        btnNext.setText(text);
        btnNext.setTextColor(textColor);
        btnNext.setBackgroundResource(backImgRes);
    }

    /**
     * One handler for three buttons, told apart by view id; the binding class sends all three
     * clicks here.
     */
    @OnClick({R.id.btn_next, R.id.btn_back, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // the detail may not have loaded yet
                if (course != null && course.getApplyStatus() == 0 && course.getStatus() == 1) {
                    // The result arrives through the getDefaultResp observer registered in
                    // onCreate.
                    laboratoryModel.doOrderLaboratory(courseID);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                break;
        }
    }
}
