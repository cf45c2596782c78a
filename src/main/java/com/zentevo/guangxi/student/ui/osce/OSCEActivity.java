/*
 * Lists the student's OSCE exams and sends a tapped exam to one of two screens. OSCEAdapter shows
 * the rows, and OSCEModel fills them: onCreate first observes the model's list response, then asks
 * for the data, and each successful response replaces the whole list. Tapping a finished exam
 * (status 4) opens its scores. Any other status opens its details, and both screens are given the
 * exam id.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.item.ItemOSCE;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.OSCEModel;

import java.util.ArrayList;

public class OSCEActivity extends HWActivity {
    @BindView(R.id.rv)
    RecyclerView rv;

    private OSCEModel osceModel;
    private OSCEAdapter osceAdapter;

    /**
     * Needs no extras, because onCreate loads the list fresh.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OSCEActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // rv is used right after super.onCreate, so it must already be bound by then.
        rv.setLayoutManager(new LinearLayoutManager(this));
        osceAdapter = new OSCEAdapter();
        osceAdapter.bindToRecyclerView(rv);
        // The adapter shows this whenever its list is empty, which includes the time before the
        // first response arrives.
        osceAdapter.setEmptyView(getEmptyView("暂无考试", R.mipmap.calendar_bg_empty));
        osceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemOSCE osce = osceAdapter.getItem(position);
                // getItem yields null for a position outside the data, so such taps are ignored.
                if (osce == null) {
                    return;
                }
                //已完成
                if (osce.getStatus() == 4) {
                    OSCEScoreActivity.startActivity(activity, osce.getId());
                } else {
                    OSCEDetailActivity.startActivity(activity, osce.getId());
                }
            }
        });

        // The model is scoped to this activity, so the same instance survives configuration
        // changes.
        osceModel = ViewModelProviders.of(this).get(OSCEModel.class);
        osceModel.getOscesResponse().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemOSCE>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemOSCE>> resp) {
                osceAdapter.setNewData(resp.getData());
            }
        });
        // This runs after the observer is attached. It runs again each time onCreate runs, for
        // example after rotation.
        osceModel.queryOSCEs();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_osce;
    }
}
