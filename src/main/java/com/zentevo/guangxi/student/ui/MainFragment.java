/*
 * Drives the student home screen: pulling to refresh and each return to visibility call
 * refreshData, which fires five requests on two view models, and the LiveData observers set up in
 * onActivityCreated fill the banner, the rotating message strip, the statistics counters and the
 * grid of home buttons. The message strip shares currentIndex, itemMessages and timer: each
 * message reply stops the timer, empties both frames, shows the first message and restarts the
 * timer, whose ticks hop to the main thread to advance the switcher. Grid buttons carry their code
 * as a tag, so onViewClick routes tagged views by code and untagged views by id. An EventBus
 * bundle whose result is "bind_success" re-queries the buttons.
 */
package com.zentevo.guangxi.student.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Statistics;
import com.zentevo.guangxi.student.bean.item.ItemBanner;
import com.zentevo.guangxi.student.bean.item.ItemButton;
import com.zentevo.guangxi.student.bean.item.ItemMessage;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.GeneralModel;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.attend.AttendActivity;
import com.zentevo.guangxi.student.ui.course.lab.LabActivity;
import com.zentevo.guangxi.student.ui.course.open.OpenActivity;
import com.zentevo.guangxi.student.ui.exam.ExamActivity;
import com.zentevo.guangxi.student.ui.osce.OSCEActivity;
import com.zentevo.guangxi.student.ui.probation.ProbationActivity;
import com.zentevo.guangxi.student.ui.scan.ScanQRActivity;
import com.zentevo.guangxi.student.ui.schedule.ScheduleActivity;
import com.zentevo.guangxi.student.ui.user.MyMessageActivity;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;
import com.zentevo.guangxi.student.util.HWBannerLoader;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends HWFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * The two frames are the pages of vsMessage; setMessageView writes into whichever one the
     * switcher is currently showing.
     */
    @BindView(R.id.vs_fl_0)
    @SuppressWarnings("all")
    FrameLayout vsFl0;
    @BindView(R.id.vs_fl_1)
    @SuppressWarnings("all")
    FrameLayout vsFl1;
    @BindView(R.id.vs_message)
    ViewSwitcher vsMessage;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_sum_minutes)
    TextView tvSumMinutes;
    @BindView(R.id.tv_sum_days)
    TextView tvSumDays;
    @BindView(R.id.tv_week_minutes)
    TextView tvWeekMinutes;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.gl_buttons)
    GridLayout glButtons;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private UserModel userModel;
    private GeneralModel generalModel;
    /**
     * Position in itemMessages of the message on screen; reset to 0 on each message reply and
     * wrapped back to 0 after the last message.
     */
    private int currentIndex;
    /**
     * Null while no rotation runs; endTimer nulls it, and each queued swap compares the Timer it
     * captured against this field to drop stale ticks.
     */
    private Timer timer;
    /**
     * Null until the first non-empty message reply; a later empty reply clears the list but keeps
     * the reference.
     */
    private ArrayList<ItemMessage> itemMessages;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main;
    }

    @SuppressWarnings("all")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> refreshData());

        // 广告
        LinearLayout.LayoutParams paramsBanner = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Banner width is the screen width minus 32dp, and height keeps a 345:140 ratio; on a
        // 1080px screen at density 3 the width is 1080 - 96 = 984 and the height is 984 * 140 /
        // 345 = 399 after integer division.
        paramsBanner.width = getResources().getDisplayMetrics().widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                32, getResources().getDisplayMetrics());
        paramsBanner.height = paramsBanner.width * 140 / 345;
        banner.setLayoutParams(paramsBanner);
        // The loader gets the same computed pixel size that the banner is laid out with.
        banner.setImageLoader(new HWBannerLoader(getContext(), paramsBanner.width, paramsBanner.height));
        banner.setIndicatorGravity(6);
        banner.setDelayTime(3000);
        generalModel = getDefaultViewModelProviderFactory().create(GeneralModel.class);
        generalModel.getBannerResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<ArrayList<ItemBanner>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemBanner>> resp) {
                // Each reply replaces the images and restarts the autoplay.
                banner.setImages(resp.getData());
                banner.start();
            }
        });

        // 系统消息
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.getHomeMessageResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<ArrayList<ItemMessage>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemMessage>> resp) {
                // Each reply resets the strip before showing anything, so an empty reply leaves
                // both frames blank with no timer running.
                currentIndex = 0;
                if (itemMessages != null) {
                    itemMessages.clear();
                }
                // Must run before startTimer: startTimer reuses a non-null timer, so without this
                // a second task would be scheduled on it and the strip would advance twice per
                // period.
                endTimer();
                vsFl0.removeAllViews();
                vsFl1.removeAllViews();
                int size = resp.getData().size();
                if (size > 0) {
                    // A copy, so that clearing it on a later reply never empties a reply that is
                    // delivered again, e.g. to the observer of a recreated view.
                    itemMessages = new ArrayList<>(resp.getData());
                    setMessageView(itemMessages.get(currentIndex));
                    startTimer();
                }
            }
        });

        // 登陆流水
        userModel.getStatisticsResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<Statistics>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Statistics> resp) {
                tvRank.setText(String.valueOf(resp.getData().getRank()));
                tvSumDays.setText(String.valueOf(resp.getData().getSumDays()));
                tvSumMinutes.setText(String.valueOf(resp.getData().getSumMinutes()));
                tvWeekMinutes.setText(String.valueOf(resp.getData().getWeekMinutes()));
                // Total minutes are also persisted through HWDataStorage, besides being shown.
                HWDataStorage.getInstance().saveSumMinutes(resp.getData().getSumMinutes());
            }
        });

        // 45dp in pixels, used as both the width and height of the icon requested for each button;
        // at density 3 this is 135px.
        int homeButtonPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        // 按钮
        userModel.getPermissionResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<ArrayList<ItemButton>>>(getContext()) {
            @Override
            public void onChanged(HttpResp<ArrayList<ItemButton>> result) {
                super.onChanged(result);
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(HttpResp<ArrayList<ItemButton>> resp) {

                // The grid is rebuilt from scratch on every reply, so buttons from an earlier
                // reply never linger.
                if (glButtons.getChildCount() > 0) {
                    glButtons.removeAllViews();
                }
                int index = 0;
                // Only codes listed in Constant.HOME_BUTTONS become buttons, and index counts only
                // kept buttons so the grid has no gaps; with four per row, the sixth kept button
                // (index 5) lands in row 1, column 1.
                List<String> buttonCodes = new ArrayList<>(Arrays.asList(Constant.HOME_BUTTONS));
                ArrayList<ItemButton> itemButtons = resp.getData();
                for (ItemButton itemButton : itemButtons) {
                    if (buttonCodes.contains(itemButton.getCode())) {
                        View item = getLayoutInflater().inflate(R.layout.item_button, null);
                        int row = index / 4;
                        int column = index % 4;
                        // A weight of 1 on both specs spreads the cells evenly across the grid.
                        GridLayout.Spec rowSpec = GridLayout.spec(row, 1, 1f);
                        GridLayout.Spec columnSpec = GridLayout.spec(column, 1, 1f);
                        item.setLayoutParams(new GridLayout.LayoutParams(rowSpec, columnSpec));
                        ImageView imageView = item.findViewById(R.id.iv);
                        TextView textView = item.findViewById(R.id.tv);
                        GlideApp.with(getContext()).load(Constant.getImgURL(itemButton.getIcon(), homeButtonPx, homeButtonPx)).into(imageView);
                        textView.setText(itemButton.getTitle());
                        // The code stored as tag is what onViewClick switches on to pick the
                        // screen.
                        item.setTag(itemButton.getCode());
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onViewClick(view);
                            }
                        });
                        glButtons.addView(item);
                        index++;
                    }
                }
            }
        });

        // Registered here and unregistered in onDestroyView, pairing the subscription with the
        // view's lifecycle; EventBus rejects registering the same subscriber twice without an
        // unregister in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stops the rotation once the view is gone, so no further swaps are posted.
        endTimer();
    }

    /**
     * 开始轮播消息
     */
    private void startTimer() {
        // Callers must stop any running rotation first, as the message observer does through
        // endTimer.
        if (timer == null) {
            timer = new Timer();
        }
        // The Timer this task belongs to, captured so its swaps can be recognised as stale once
        // endTimer replaces or clears the field.
        final Timer ticker = timer;
        // The first swap comes 3000 ms after scheduling, then one every 3000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread, so the view change is
                // posted to the switcher's handler to run on the main thread.
                vsMessage.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A swap still queued when endTimer ran belongs to the old list and is
                        // dropped.
                        if (timer != ticker) {
                            return;
                        }
                        // With three messages the index runs 0, 1, 2, 0.
                        currentIndex++;
                        if (currentIndex >= itemMessages.size()) {
                            currentIndex = 0;
                        }
                        // Flips to the other frame first, so setMessageView then fills the frame
                        // that just came into view.
                        vsMessage.showNext();
                        setMessageView(itemMessages.get(currentIndex));
                    }
                });
            }
        }, 3000, 3000);
    }

    /**
     * 结束轮播消息
     */
    private void endTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so nulling the field makes the next
            // startTimer build a fresh one.
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    @SuppressWarnings("all")
    private void setMessageView(ItemMessage itemMessage) {

        // A new row view is inflated on each call; the creation time is shown as month and day.
        View view = getLayoutInflater().inflate(R.layout.item_home_message, null);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvMessage = view.findViewById(R.id.tv_title);

        tvTime.setText(ZYDate.getDate(itemMessage.getCreateTime(), "MM.dd"));
        tvMessage.setText(itemMessage.getContent());

        // Any current view other than vsFl0 is treated as vsFl1.
        View currentView = vsMessage.getCurrentView();
        if (currentView == vsFl0) {
            vsFl0.removeAllViews();
            vsFl0.addView(view);
        } else {
            vsFl1.removeAllViews();
            vsFl1.addView(view);
        }
    }

    @OnClick({R.id.btn_scan, R.id.vs_message})
    public void onViewClick(View view) {

        // Tagged views are grid buttons and are routed by code; codes not listed here do nothing.
        Object tag = view.getTag();
        if (tag != null) {
            switch (tag.toString()) {
                case "ATTENDANCE":
                    AttendActivity.startActivity(getContext());
                    break;
                case "OPEN_COURSE":
                    OpenActivity.startActivity(getContext());
                    break;
                case "EXPERIMENT":
                    LabActivity.startActivity(getContext());
                    break;
                case "ST":
                    ScheduleActivity.startActivity(getContext());
                    break;
                case "ONLINE_TEST":
                    ExamActivity.startActivity(getContext());
                    break;
                case "PROBATION":
                    ProbationActivity.startActivity(getContext());
                    break;
                case "OSCE":
                    OSCEActivity.startActivity(getContext());
                    break;
            }
        } else {
            // Views without a tag fall back to routing by their id.
            switch (view.getId()) {
                case R.id.btn_scan:
                    ScanQRActivity.startActivity(getContext());
                    break;
                case R.id.vs_message:
                    MyMessageActivity.startActivity(getContext());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(Bundle bundle) {
        if (bundle.containsKey("result")) {
            String key = bundle.getString("result");
            // The emptiness check also guards against a null value before equals; bundles without
            // this result are ignored.
            if (!TextUtils.isEmpty(key) && key.equals("bind_success")) {
                userModel.queryPermission("home");
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarManager.setStatusBarTextColor(getActivity().getWindow(), true);
        // The name shown is read from HWDataStorage each time the fragment becomes visible, and
        // then all data is reloaded.
        tvName.setText(HWDataStorage.getInstance().getInstitutionName());
        refreshData();
    }

    private void refreshData() {
        // The spinner shows for every refresh, including those from onSupportVisible, until the
        // permission observer turns it off.
        srl.setRefreshing(true);
        generalModel.queryBanner("home");
        // The current push registration id is sent again on each refresh.
        userModel.updateRegistrationId(JPushInterface.getRegistrationID(getContext()));
        userModel.queryPermission("home");
        userModel.queryHomeMessage();
        userModel.statistics();
    }
}
