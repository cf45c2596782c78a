// Working replacement of Fragmentation (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 活动基类：根 fragment 的加载、显示/隐藏切换、start/pop 栈操作，返回键先交给当前可见的 fragment
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * 在容器中加载根 fragment（替换容器中已有的 fragment），不入返回栈
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        // The one-argument form keeps the root fragment off the back stack, whereas
        // Fragmentation's own loadRootFragment adds it there by default.
        loadRootFragment(containerId, toFragment, false, false);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(containerId, toFragment, toFragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(toFragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 一次加载多个同级根 fragment，只显示 showPosition 那个
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示 showFragment，隐藏同一 FragmentManager 中的其他 fragment
     */
    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hideFragment == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment && f.isAdded() && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        } else if (hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 在当前栈顶 fragment 的容器中启动新 fragment（入返回栈，pop 回到原来那个）
     */
    public void start(SupportFragment toFragment) {
        SupportFragment top = getTopFragment(getSupportFragmentManager());
        if (top != null) {
            top.start(toFragment);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, toFragment, toFragment.getClass().getName())
                    .addToBackStack(toFragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        SupportFragment active = getActiveFragment(getSupportFragmentManager());
        while (active != null) {
            if (active.onBackPressedSupport()) {
                return;
            }
            Fragment parent = active.getParentFragment();
            active = parent instanceof SupportFragment ? (SupportFragment) parent : null;
        }
        onBackPressedSupport();
    }

    /**
     * 没有 fragment 处理返回键时调用：有返回栈则出栈，否则结束活动
     */
    public void onBackPressedSupport() {
        // Fragmentation itself pops only while more than one entry remains and finishes otherwise,
        // since its root sits on the stack; here the root is usually off the stack, so any entry
        // is popped and an empty stack finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    static SupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    private static SupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                SupportFragment child = getActiveFragment(f.getChildFragmentManager());
                return child != null ? child : (SupportFragment) f;
            }
        }
        return null;
    }
}
