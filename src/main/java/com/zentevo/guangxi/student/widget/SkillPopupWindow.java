/*
 * A multi-select filter popup for training skills, laid out three to a row. The list always starts
 * with an "all" item whose id is empty, followed by skills fetched from OpenCourseApis when the
 * popup is built. selectedIDs holds the chosen ids, and convert marks "all" as chosen exactly when
 * that set is empty. Reset clears the choice. Both reset and confirm close the popup and pass a
 * skills list to the listener.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWPopupWindow;
import com.zentevo.guangxi.student.bean.item.ItemSkill;
import com.zentevo.guangxi.student.http.api.OpenCourseApis;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实训项目筛选弹窗：多选，首项"全部"（id 为空）取自 v1/medical-skill；
 * 确定时以 "skills"（ArrayList<ItemSkill>）回传所选项，未选、选"全部"或重置时为仅含一个空 id 项的列表
 */
public class SkillPopupWindow extends HWPopupWindow {
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Its empty id is what convert, the item click and the confirm loop use to tell it apart from
     * real skills.
     */
    private ItemSkill allSkill;
    /**
     * Holds ids in tap order, which can differ from list order; that is why confirm walks the
     * adapter's data instead.
     */
    private ArrayList<String> selectedIDs;
    private BaseQuickAdapter<ItemSkill, BaseViewHolder> skillAdapter;

    public SkillPopupWindow(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
        allSkill = new ItemSkill("", "全部");
        selectedIDs = new ArrayList<>();

        // rv must already be bound when the base constructor returns, since it is used right after
        // super.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        skillAdapter = new BaseQuickAdapter<ItemSkill, BaseViewHolder>(R.layout.item_popup_skill) {
            @Override
            protected void convert(BaseViewHolder helper, ItemSkill item) {
                // For example, with selectedIDs ["5"], the "all" item is unchecked and only the
                // skill with id "5" is drawn checked.
                boolean checked = TextUtils.isEmpty(item.getId()) ? selectedIDs.isEmpty() : selectedIDs.contains(item.getId());
                helper.setText(R.id.tv_name, item.getName());
                helper.setTextColor(R.id.tv_name, checked
                        ? ContextCompat.getColor(SkillPopupWindow.this.context, R.color.colorPrimary) : Color.parseColor("#282828"));
                helper.getView(R.id.tv_name).setSelected(checked);
            }
        };
        skillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = skillAdapter.getItem(position).getId();
                // Tapping "all" clears every choice. Tapping a skill toggles it, so a second tap
                // on "5" removes it again.
                if (TextUtils.isEmpty(id)) {
                    selectedIDs.clear();
                } else if (selectedIDs.contains(id)) {
                    selectedIDs.remove(id);
                } else {
                    selectedIDs.add(id);
                }
                // The whole list is redrawn because one tap can change the "all" item as well as
                // the tapped one.
                skillAdapter.notifyDataSetChanged();
            }
        });
        skillAdapter.bindToRecyclerView(rv);
        // Shows only the "all" item until querySkills answers.
        setSkills(new ArrayList<ItemSkill>());

        querySkills();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.popup_skill;
    }

    private void setSkills(ArrayList<ItemSkill> skills) {
        ArrayList<ItemSkill> list = new ArrayList<>();
        list.add(allSkill);
        list.addAll(skills);
        skillAdapter.setNewData(list);
    }

    private void querySkills() {
        RetrofitManager.getInstance().getHttpApis(OpenCourseApis.class).querySkills().enqueue(new Callback<HttpResp<ArrayList<ItemSkill>>>() {
            @Override
            public void onResponse(Call<HttpResp<ArrayList<ItemSkill>>> call, Response<HttpResp<ArrayList<ItemSkill>>> response) {
                HttpResp<ArrayList<ItemSkill>> resp = response.body();
                // Null data is treated as a failure, so the list keeps what it had.
                if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
                    setSkills(resp.getData());
                } else {
                    showToast(resp == null || TextUtils.isEmpty(resp.getMessage()) ? "获取实训项目失败" : resp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResp<ArrayList<ItemSkill>>> call, Throwable t) {
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        ArrayList<ItemSkill> skills = new ArrayList<>();
        if (view.getId() == R.id.btn_reset) {
            selectedIDs.clear();
            skillAdapter.notifyDataSetChanged();
        } else {
            // 按列表顺序收集所选项
            for (ItemSkill skill : skillAdapter.getData()) {
                // For example, list [all, 3, 7] with selectedIDs ["7", "3"] gives [3, 7]; an id no
                // longer in the list is left out.
                if (!TextUtils.isEmpty(skill.getId()) && selectedIDs.contains(skill.getId())) {
                    skills.add(skill);
                }
            }
        }
        // Reached after reset, with nothing chosen, or with only ids missing from the list. The
        // listener then gets a one-item list holding allSkill.
        if (skills.isEmpty()) {
            skills.add(allSkill);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("skills", skills);
        dismiss();
        onButtonClickListener.onButtonClick(view, bundle);
    }
}
