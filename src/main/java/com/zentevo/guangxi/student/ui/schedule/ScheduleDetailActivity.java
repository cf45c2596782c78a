/*
 * Shows one rotation entry from the launch intent and handles its check-in. onCreate fills the
 * tutor card, the date range and the department, and sets the action button from the department
 * status. A click on that button either starts a location request whose result opens the check-in
 * dialog, or shows the saved check-in details. The dialog's callback writes the check-in time and
 * place back into the held entry and sets the status to 2, so the next click on the same button
 * takes the details branch. The shared location helper is stopped when the dialog closes and when
 * the screen is destroyed.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.ZYDate;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.item.ItemSchedule;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;
import com.zentevo.guangxi.student.util.HWLocation;
import com.zentevo.guangxi.student.widget.ScheduleDialog;
import com.zentevo.guangxi.student.widget.ScheduleHintDialog;

/*
 * 排班详情
 */
public class ScheduleDetailActivity extends HWActivity {

    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_office)
    TextView tvOffice;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_office_1)
    TextView tvOffice1;
    @BindView(R.id.btn_plan)
    TextView btnPlan;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    private ItemSchedule itemSchedule;
    private ScheduleDialog scheduleDialog;

    /**
     * Launch through this method so the entry is stored under the key that onCreate reads. A
     * screen started without that extra has a null entry and fails on the first getter call in
     * onCreate.
     */
    public static void startActivity(Context context, ItemSchedule itemSchedule) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        intent.putExtra("data", itemSchedule);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemSchedule = (ItemSchedule) getIntent().getSerializableExtra("data");

        tvPageTitle.setText(itemSchedule.getDeptName());

        // With no tutor attached, the hint text replaces the whole name block. With a tutor, the
        // block is filled and the hint is hidden.
        if (itemSchedule.getTutorRespModel() != null) {
            tvHint.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);
            // The avatar size is 70 dp converted to pixels and truncated by the cast: a density of
            // 1.5 gives 105, and 2.0 gives 140.
            final int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
            GlideApp.with(this).load(Constant.getImgURL(itemSchedule.getTutorRespModel().getAvatar(), imageSize, imageSize))
                    .placeholder(R.mipmap.img_profile).error(R.mipmap.img_profile).into(civ);
            tvName.setText(itemSchedule.getTutorRespModel().getUserName());
            tvOffice.setText(itemSchedule.getTutorRespModel().getDeptName());
            // The description line is made visible only when there is text, so an empty
            // description leaves that view as the layout sets it.
            if (!TextUtils.isEmpty(itemSchedule.getTutorRespModel().getDescription())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(itemSchedule.getTutorRespModel().getDescription());
            }
        } else {
            tvHint.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
        }

        // Both ends use the same yyyy.MM.dd pattern and are joined with a tilde, giving start~end.
        String startDate = ZYDate.getDate(itemSchedule.getStartDate(), "yyyy.MM.dd");
        String endDate = ZYDate.getDate(itemSchedule.getEndDate(), "yyyy.MM.dd");
        tvRange.setText(String.format("%s~%s", startDate, endDate));
        tvOffice1.setText(itemSchedule.getDeptName());
        // Status 1 is the state whose click leads to location check-in. In that state the button
        // is shown with the check-in label only when the entry flag is also 1; otherwise its
        // visibility stays as the layout sets it. Any other status shows the details label.
        if (itemSchedule.getDeptStatus() == 1) {
            if (itemSchedule.getEntryDeptFlag() == 1) {
                btnPlan.setVisibility(View.VISIBLE);
                btnPlan.setText("入科签到");
            }
        } else {
            btnPlan.setVisibility(View.VISIBLE);
            btnPlan.setText("签到详情");
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_plan:
                // The branch is chosen from the current status, not from the button text, so it
                // follows the change made by the dialog callback.
                if (itemSchedule.getDeptStatus() == 1) { // 签到
                    showProgress("正在定位...");
                    // The listener is installed before location starts, so a result has somewhere
                    // to go. Each click replaces the previous listener on the shared helper.
                    HWLocation.getInstance().setOnLocationListener(new HWLocation.OnLocationListener() {
                        @Override
                        public void onLocation(double latitude, double longitude, String addrStr) {
                            dismissProgress();
                            // -1 in either coordinate, or an empty address, counts as a failed
                            // fix. The progress indicator is dismissed first in both cases.
                            if (latitude != -1 && longitude != -1 && !TextUtils.isEmpty(addrStr)) {
                                showScheduleDialog(latitude, longitude, addrStr);
                            } else {
                                showToast("定位失败，您可尝试以下操作：\n1.启动GPS；\n2.需要您授予定位权限；");
                            }
                        }
                    });
                    HWLocation.getInstance().startLocation(this);
                } else { // 签到详情
                    // Shows the stored check-in time and place. If the check-in happened on this
                    // screen, these are the values the dialog callback wrote.
                    new ScheduleHintDialog(activity, itemSchedule.getEntryDeptDate(), itemSchedule.getEntryDeptAddress()).show();
                }
                break;
        }
    }

    private void showScheduleDialog(double latitude, double longitude, String addrStr) {
        // The dialog is built on the first fix and reused later; each fix gives it the place to
        // show and send.
        if (scheduleDialog == null) {
            // The entry id is handed to the dialog only once, with the first fix. The callback
            // below is the only code here that moves the entry out of status 1.
            scheduleDialog = new ScheduleDialog(activity, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View v, Bundle data) {
                    // Runs when the dialog reports a check-in. The time and address from its
                    // bundle are saved into the held entry, and status 2 makes later clicks open
                    // the details dialog instead of locating again.
                    itemSchedule.setEntryDeptDate(data.getLong("time"));
                    itemSchedule.setEntryDeptAddress(data.getString("address"));
                    itemSchedule.setDeptStatus(2);
                    btnPlan.setText("签到详情");
                }
            }, latitude, longitude, addrStr, itemSchedule.getId());
            // Closing the dialog, whether or not a check-in happened, stops the location updates
            // that the click started.
            scheduleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    HWLocation.getInstance().stopLocation();
                }
            });
        }
        scheduleDialog.setLocation(latitude, longitude, addrStr);
        scheduleDialog.show();
    }

    /**
     * The location helper is a shared instance. Leaving without a check-in dialog, e.g. before a
     * fix arrives or after a failed one, still stops its updates and drops the listener that
     * writes to this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HWLocation.getInstance().stopLocation();
    }
}
