/*
 * Shows one exam's name, date, start time, session number and description, fetched by id through
 * OSCEModel. The id arrives as the exam_id extra. onCreate attaches an observer to the model's
 * single-exam response and then requests that exam. The back button only closes the screen.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.item.ItemOSCE;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.OSCEModel;

public class OSCEDetailActivity extends HWActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    private OSCEModel osceModel;

    public static void startActivity(Context context, String examId) {
        Intent intent = new Intent(context, OSCEDetailActivity.class);
        // This key must match the one onCreate reads back.
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        osceModel = ViewModelProviders.of(this).get(OSCEModel.class);
        osceModel.getOsceResp().observe(this, new HWHttpObserver<HttpResp<ItemOSCE>>(this) {
            @Override
            public void onSuccess(HttpResp<ItemOSCE> resp) {
                ItemOSCE data = resp.getData();
                // If a successful response carries no data, the views keep their layout text.
                if (data != null) {
                    tvName.setText(data.getName());
                    tvDate.setText(ZYDate.getDate(data.getStartDate(), "yyyy/MM/dd"));
                    tvTime.setText(ZYDate.getMinuteFromMillisecond(data.getStartTime(), "HH:mm"));
                    // Puts the session number into the template, so scene 2 gives 第 2 场.
                    tvNumber.setText(String.format("第 %d 场", data.getScene()));
                    tvDescription.setText(data.getDescription());
                }
            }
        });

        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // query unchanged.
        osceModel.queryOSCE(getIntent().getStringExtra("exam_id"));
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_osce_detail;
    }
}
