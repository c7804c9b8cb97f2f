package com.jimi.common.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.jimi.common.enums.StatusBarMode;
import com.jimi.common.enums.TopBarType;
import com.jimi.common.utils.ActivityUtils;
import com.jimi.common.widget.TitleBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Stand-in for the outside library's base activity (com.jimi, served by no registry). onCreate
 * order: status bar, title bar over the content, view binding, LoadSir around the content, the
 * presenter attached, then initView, setListener, processLogic and showSuccess.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {
    protected P mPresenter;
    protected TitleBar mTitleBar;
    protected LoadService mBaseLoadService;

    public abstract int getRootLayoutResID();

    public abstract P createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void processLogic(Bundle savedInstanceState);

    public abstract void setListener();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.onCreated(this);
        View decor = getWindow().getDecorView();
        if (showBarStatus() == StatusBarMode.Screen) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
            if (isBarDarkFont() && Build.VERSION.SDK_INT >= 23) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        FrameLayout container = new FrameLayout(this);
        View content = getLayoutInflater().inflate(getRootLayoutResID(), container, false);
        container.addView(content);
        if (getTopBarType() == TopBarType.TitleBar) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            mTitleBar = new TitleBar(this);
            mTitleBar.getLeftIv().setOnClickListener(v -> onBackPressed());
            mTitleBar.getRightCtv().setOnClickListener(v -> onClickRightCtv());
            root.addView(mTitleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TitleBar.dp2px(this, 48)));
            root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(container);
        }
        ButterKnife.bind(this);
        onContentViewInitCompleted(content);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((BaseView) this);
        }
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        if (isShowSuccess()) {
            showSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.onDestroyed(this);
    }

    public TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    public StatusBarMode showBarStatus() {
        return StatusBarMode.Color;
    }

    public int getStatusBarColor() {
        return android.R.color.white;
    }

    public boolean isBarDarkFont() {
        return false;
    }

    public boolean isShowSuccess() {
        return true;
    }

    public void onContentViewInitCompleted(View contentView) {
        mBaseLoadService = LoadSir.getDefault().register(contentView, this::onNetReload);
    }

    public void onNetReload(View v) {
    }

    public void onClickRightCtv() {
    }

    public void showLayout(Class<? extends Callback> callback) {
        if (mBaseLoadService != null) {
            mBaseLoadService.showCallback(callback);
        }
    }

    public void showSuccess() {
        if (mBaseLoadService != null) {
            mBaseLoadService.showSuccess();
        }
    }

    public void setOnClick(View view, View.OnClickListener action) {
        view.setOnClickListener(action);
    }

    public void setOnClick(@IdRes int viewId, View.OnClickListener action) {
        findViewById(viewId).setOnClickListener(action);
    }
}
