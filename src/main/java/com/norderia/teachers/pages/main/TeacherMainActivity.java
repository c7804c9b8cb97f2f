/*
 * Hosts the teacher app's two bottom-navigation tabs, home and mine, in one frame and swaps
 * between them by hiding and showing fragments, so each tab keeps its state. On start it reads the
 * stored token, subscribes to refresh requests and network changes, and asks the presenter for the
 * teacher profile. The profile arrives in showTeacher, which caches it in the TeacherInfo
 * singleton and notifies TeacherObservable observers, such as the home tab. The profile is fetched
 * again when a refresh is signalled, or when the network returns and no profile is cached yet.
 */
package com.norderia.teachers.pages.main;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jimi.common.base.BaseActivity;
import com.jimi.common.base.BaseFragment;
import com.jimi.common.enums.TopBarType;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.TeacherBean;
import com.norderia.teachers.pages.main.home.TeacherHomeFragment;
import com.norderia.teachers.pages.main.mine.TeacherMineFragment;
import com.norderia.teachers.tools.NetHelper;
import com.norderia.teachers.tools.observer.RefreshInfoObservable;
import com.norderia.teachers.tools.observer.RefreshInfoObserver;
import com.norderia.teachers.tools.observer.TeacherObservable;
import com.norderia.teachers.tools.singleton.TeacherInfo;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class TeacherMainActivity extends BaseActivity<TeacherMainPresenter> implements ITeacherMainContract.IView, NetHelper.IOnNetworkChangeListener, RefreshInfoObserver {

    @BindView(R.id.fl_main_fragment)
    public FrameLayout flMainFragment;
    @BindView(R.id.bnv_main_navigation_bar)
    public BottomNavigationView bnvMainNavigationBar;

    /**
     * Session token read from Hawk once in initView and reused for every profile request.
     */
    public String token;
    public FragmentManager fragmentManager;
    /**
     * Tab fragments are created lazily by switchTab and stay null until their tab is first shown,
     * unless they are restored by tag.
     */
    public BaseFragment homeFragment;
    public BaseFragment mineFragment;
    /**
     * Time of the last back press in ms; starting at 0 makes the first press always show the exit
     * hint.
     */
    public long lastBackPressTime = 0;
    /**
     * Network watcher started in initView, then stopped and cleared in onDestroy.
     */
    public NetHelper netHelper;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_teacher_main;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white_F2F4F8;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");
        // Registered here and removed in onDestroy, so the shared observable stops calling back
        // into a destroyed activity.
        RefreshInfoObservable.getInstance().registerObserver(this);
        netHelper = new NetHelper(this);
        netHelper.setOnNetworkChangeListener(this);
        netHelper.startListening();
        //BottomNavigationView导航栏图标去掉原来固定的颜色
        bnvMainNavigationBar.setItemIconTintList(null);
        // Without reusing the restored fragments, switchTab would find null fields and add a
        // second copy of each tab to the frame.
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs, so they are taken back by tag.
        homeFragment = (BaseFragment) fragmentManager.findFragmentByTag("home");
        mineFragment = (BaseFragment) fragmentManager.findFragmentByTag("mine");
        // Must run after the lookups above, so a restored home tab is shown rather than
        // duplicated.
        switchTab(0);
        //获取老师个人信息
        mPresenter.loadTeacherInfo(token);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        //设置底部导航栏点击事件
        bnvMainNavigationBar.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_main_navigation_home:
                    switchTab(0);
                    break;
                case R.id.menu_main_navigation_mine:
                    switchTab(1);
                    break;
            }
            // Returning true lets the bar mark the tapped item as selected; ids other than the two
            // tabs change nothing.
            return true;
        });
    }

    @Override
    public TeacherMainPresenter createPresenter() {
        return new TeacherMainPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView; netHelper is nulled afterwards so it is only
        // stopped once.
        RefreshInfoObservable.getInstance().unregisterObserver(this);
        if (netHelper != null) {
            netHelper.stopListening();
            netHelper = null;
        }
    }

    /**
     * Queues a hide for every tab that already exists; nothing changes on screen until the caller
     * commits the transaction.
     */
    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        if (null != homeFragment) {
            fragmentTransaction.hide(homeFragment);
        }
        if (null != mineFragment) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    @Override
    public void showTeacher(TeacherBean bean) {
        // Caches the profile process-wide before notifying, so observers that read TeacherInfo see
        // the new bean.
        TeacherInfo.getInstance().setTeacherBean(bean);
        TeacherObservable.getInstance().notifyObservers();
    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    /**
     * Hides both tabs, then shows the requested one or adds it for the first time, all in one
     * transaction; 0 is home, 1 is mine, and any other flag leaves every tab hidden. Example: a
     * first call with 1 hides home and adds a new TeacherMineFragment tagged mine; a later call
     * with 0 hides mine and shows the existing home.
     */
    public final void switchTab(int flag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (flag) {
            case 0:
                if (null == homeFragment) {
                    homeFragment = new TeacherHomeFragment();
                    // The tag must match the one looked up in initView, or restoration will not
                    // find this fragment.
                    fragmentTransaction.add(R.id.fl_main_fragment, homeFragment, "home");
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 1:
                if (null == mineFragment) {
                    mineFragment = new TeacherMineFragment();
                    fragmentTransaction.add(R.id.fl_main_fragment, mineFragment, "mine");
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
        }
        // Unlike commit, this does not throw if the state was already saved; the change may then
        // be lost on recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onNetworkChanged(boolean isAvailable) {
        if (isAvailable) {
            Log.d(TeacherMainActivity.class.getSimpleName(), "NetworkIsAvailable");
            // 获取个人信息
            if (TeacherInfo.getInstance().getTeacherBean() == null) {
                mPresenter.loadTeacherInfo(token);
            }
        } else {
            Log.d(TeacherMainActivity.class.getSimpleName(), "NetworkIsLost");
        }
    }

    @Override
    public void onRefreshInfo() {
        // Refetches unconditionally and replaces any cached profile through showTeacher.
        mPresenter.loadTeacherInfo(token);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Presenter requests compose with this, so RxLifecycle disposes them when the activity's
        // lifecycle ends.
        return bindToLifecycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit the app. Example: a press at 10000 shows the hint
            // and stores 10000; a press at 11500 differs by 1500 and exits; a press at 12500
            // instead differs by 2500, shows the hint again and stores 12500.
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.all_click_again_exit, Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityUtils.exitApp();
            }
            // Consumes the back key in both branches, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
