package com.jimi.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Stand-in for the outside library's base fragment (com.jimi, served by no registry): the same
 * hooks as the base activity; loadData runs each time the fragment is shown (by the tab switch or
 * when its screen comes back to the front), onFirstVisible once.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment {
    protected P mPresenter;
    private boolean visibleOnce;

    public abstract int getRootLayoutResID();

    public abstract P createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void processLogic(Bundle savedInstanceState);

    public abstract void bindClickListeners();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getRootLayoutResID(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((BaseView) this);
        }
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!visibleOnce) {
            visibleOnce = true;
            onFirstVisible();
        }
        loadData();
    }

    public void onFirstVisible() {
    }

    public void loadData() {
    }
}
