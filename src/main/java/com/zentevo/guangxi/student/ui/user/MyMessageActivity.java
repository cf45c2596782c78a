/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and marks an
 * unread message as read when it is tapped. Paging follows the course lists: queryMessage sets the
 * page counter, and the observer on getMessageResp replaces or appends rows. Marking a message
 * read is a second round trip. The tap stores the row position in readPosition and sends the
 * message id. The observer on the model's default reply stream updates that row only after the
 * server succeeds, then clears the position.
 */
package com.zentevo.guangxi.student.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Messages;
import com.zentevo.guangxi.student.bean.item.ItemMessage;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;

/**
 * 我的消息：分页列表，点击未读消息标记为已读
 */
public class MyMessageActivity extends HWActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private UserModel userModel;
    private MessageAdapter adapter;
    /**
     * Last page requested, counted from 1. It stays 0 until the first refresh.
     */
    private int page;
    // 正在标记已读的位置
    private int readPosition = -1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("我的消息");

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryMessage(true));

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        adapter.bindToRecyclerView(rv);
        adapter.setEmptyView(getEmptyView("暂无消息", R.mipmap.learning_bg_empty));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ItemMessage item = adapter.getItem(position);
                // Null items and already-read items send nothing, so tapping a read message again
                // makes no request.
                if (item != null && !adapter.isRead(item)) {
                    readPosition = position;
                    userModel.updateMessageStatus(item.getId());
                }
            }
        });
        adapter.setOnLoadMoreListener(() -> queryMessage(false));

        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.getMessageResp().observe(this, new HWHttpObserver<HttpResp<Messages>>(this) {
            @Override
            public void onSuccess(HttpResp<Messages> resp) {
                if (page == 1) {
                    adapter.setNewData(resp.getData().getRecords());
                } else {
                    adapter.addData(resp.getData().getRecords());
                }
                // With pages 4, loading page 4 ends load-more. A reply with pages 0 ends it at
                // page 1.
                if (resp.getData().getPages() <= page) {
                    adapter.loadMoreEnd(true);
                }
            }

            // A failed load-more gives its page back, so the next load-more asks for it again.
            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onChanged(HttpResp<Messages> resp) {
                super.onChanged(resp);
                // Runs on every reply, so the spinner and the load-more footer are released even
                // after an error.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        });
        // 标记已读
        userModel.getDefaultResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                // readPosition still holds the tapped row, for example 2, so only that row
                // changes. Resetting it to -1 means no mark is pending.
                adapter.markRead(readPosition);
                readPosition = -1;
            }
        });

        // Sent after both observers are registered, so the reply for the first page is received.
        queryMessage(true);
    }

    private void queryMessage(boolean clear) {
        if (clear) {
            srl.setRefreshing(true);
        }
        // clear resets the counter to 1. Otherwise the counter moves on by one before the request.
        page = clear ? 1 : page + 1;
        userModel.queryMessage(page);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        finish();
    }
}
