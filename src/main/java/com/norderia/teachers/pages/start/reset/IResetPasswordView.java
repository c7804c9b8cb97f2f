/*
 * Callbacks that ResetPasswordPresenter uses to report a reset result and to tie its request to
 * the view's lifecycle.
 */
package com.norderia.teachers.pages.start.reset;

import com.jimi.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface IResetPasswordView extends BaseView {

    void onResetSucceeded();

    void onResetFailed(int code, String messageInfo);

    <T> LifecycleTransformer<T> lifecycleTransformer();
}
