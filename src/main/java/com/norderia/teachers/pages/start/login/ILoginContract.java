/*
 * Declares the callbacks the login presenter uses to hand region-list and login results back to
 * the view. It also declares bindLifecycle, which the presenter composes into each request so the
 * request follows the view's lifecycle.
 */
package com.norderia.teachers.pages.start.login;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.LoginBean;
import com.norderia.teachers.pages.entity.RegionBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ILoginContract {

    public interface IView extends BaseView {

        void onRegionsLoaded(List<RegionBean> list);

        void onRegionLoadFailed(int code, String message);

        void onLoginSuccess(LoginBean loginBean);

        void onLoginFailed(int code, String message);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }
}
