// Working replacement of Fragmentation (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * fragment 基类：可见性回调（onLazyInitView 只在首次可见时一次，onSupportVisible/onSupportInvisible 在
 * 显示/隐藏、恢复/暂停、ViewPager 切页时），以及 start/pop 栈操作
 * <p>
 * 可见 = 已恢复 且 未隐藏 且 userVisibleHint 且 父 fragment 可见。恢复时的判断排到主线程队列里，
 * 所以子类 onResume 的代码先于首次 onLazyInitView 运行。
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateSupportVisible();
        }
    };
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(updateTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(updateTask);
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            updateSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(updateTask);
        supportVisible = false;
        // 视图重建后再次懒加载
        lazyInitDone = false;
        super.onDestroyView();
    }

    @SuppressWarnings("deprecation")
    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isAdded() && isResumed() && !isHidden() && getUserVisibleHint() && getView() != null
                && (parent == null || (parent instanceof SupportFragment ? ((SupportFragment) parent).supportVisible
                : parent.isResumed() && !parent.isHidden()));
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
                // 没有转场动画：入场动画随首次可见立即结束
                onEnterAnimationEnd(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    /**
     * 首次对用户可见时调用一次（在 onActivityCreated 之后）
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 入场动画结束（在首次 onLazyInitView 之后）
     */
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /**
     * 返回键：返回 true 表示已处理，否则交给上一级
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * 在本 fragment 所在容器中启动新 fragment 并隐藏自己，入返回栈
     */
    public void start(SupportFragment toFragment) {
        getParentFragmentManager().beginTransaction()
                .add(getId(), toFragment, toFragment.getClass().getName())
                .hide(this)
                .addToBackStack(toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * 弹出本 fragment 所在 FragmentManager 的返回栈栈顶
     */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }
}
