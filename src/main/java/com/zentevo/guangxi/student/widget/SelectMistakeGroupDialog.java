/*
 * A bottom dialog for choosing a mistake group. Every show reloads the group list from
 * MistakeApis. The add button creates a group named by the text field and reloads the list on
 * success. Tapping a row closes the dialog and hands the group's id to the listener as
 * "category_id". Failures and non-zero codes are shown by toast and leave the list as it was.
 * update belongs after a first show, because the callbacks write to groupAdapter, which onCreate
 * creates.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWDialog;
import com.zentevo.guangxi.student.bean.item.ItemMistakeGroup;
import com.zentevo.guangxi.student.http.api.MistakeApis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择错题分组对话框：分组列表、新建分组，点选分组后回调 category_id
 */
public class SelectMistakeGroupDialog extends HWDialog {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Created in onCreate. show calls super.show() before querying, and on a first show that runs
     * onCreate, so the adapter exists before the response arrives.
     */
    private GroupAdapter groupAdapter;

    public SelectMistakeGroupDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_select_mistake_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravityBottom();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        groupAdapter = new GroupAdapter();
        groupAdapter.bindToRecyclerView(rv);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemMistakeGroup group = groupAdapter.getItem(position);
                // getItem can give null for a position outside the data; in that case the tap does
                // nothing.
                if (group != null) {
                    dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("category_id", group.getId());
                    onButtonClickListener.onButtonClick(view, bundle);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Reloads on every show, so groups changed elsewhere appear the next time the dialog
        // opens.
        queryGroups();
    }

    /**
     * 刷新分组列表
     */
    public void update() {
        queryGroups();
    }

    private MistakeApis getMistakeApis() {
        return RetrofitManager.getInstance().getHttpApis(MistakeApis.class);
    }

    private void queryGroups() {
        // On Android, Retrofit's enqueue runs the request off the main thread and delivers
        // onResponse and onFailure on the main thread, where the adapter is updated.
        getMistakeApis().queryGroups().enqueue(new Callback<HttpResp<ArrayList<ItemMistakeGroup>>>() {
            @Override
            public void onResponse(Call<HttpResp<ArrayList<ItemMistakeGroup>>> call, Response<HttpResp<ArrayList<ItemMistakeGroup>>> response) {
                HttpResp<ArrayList<ItemMistakeGroup>> resp = response.body();
                // Code 0 is the only success case. Any other code, or a null body such as an HTTP
                // error gives, goes to showError.
                if (resp != null && resp.getCode() == 0) {
                    groupAdapter.setNewData(resp.getData());
                } else {
                    showError(resp);
                }
            }

            @Override
            public void onFailure(Call<HttpResp<ArrayList<ItemMistakeGroup>>> call, Throwable t) {
                showToast("网络请求失败");
            }
        });
    }

    private void addGroup(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        getMistakeApis().addGroup(map).enqueue(new Callback<HttpResp>() {
            @Override
            public void onResponse(Call<HttpResp> call, Response<HttpResp> response) {
                HttpResp resp = response.body();
                if (resp != null && resp.getCode() == 0) {
                    // The name is cleared only on success, so a failed add keeps the typed text
                    // for another try.
                    etName.setText(null);
                    queryGroups();
                } else {
                    showError(resp);
                }
            }

            @Override
            public void onFailure(Call<HttpResp> call, Throwable t) {
                showToast("网络请求失败");
            }
        });
    }

    private void showError(HttpResp resp) {
        // Falls back to a generic toast when there is no body or its message is empty; otherwise
        // the server's message is shown.
        showToast(resp == null || TextUtils.isEmpty(resp.getMessage()) ? "网络请求失败" : resp.getMessage());
    }

    @OnClick({R.id.btn_add, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Trimmed before the check, so "  A " is sent as "A", and a name made only of
                // spaces is refused with a toast.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入分组名称");
                } else {
                    // The dialog stays open after the add, so the reloaded list is visible.
                    hideSoftKeyboard(etName);
                    addGroup(name);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 分组列表
     */
    static class GroupAdapter extends BaseQuickAdapter<ItemMistakeGroup, BaseViewHolder> {
        GroupAdapter() {
            super(R.layout.item_mistake_group);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemMistakeGroup item) {
            helper.setText(R.id.tv_name, item.getName());
            // Shows the follow count with a suffix, so 12 gives "12题". %d needs getFollowNum to
            // return an integer type.
            helper.setText(R.id.tv_count, String.format("%d题", item.getFollowNum()));
        }
    }
}
