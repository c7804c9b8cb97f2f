package com.norderia.teachers.pages.start.reset;

import com.jimi.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * View contract for the retrieve-password screen.
 */
public interface IRetrievePasswordView extends BaseView {

    /**
     * Server errors arrive with their code and message kept apart from onFailure.
     */
    void onServerError(int code, String message);

    void showMessage(String msg);

    void showLoading();

    void onFailure(int code, String message);

    <T> LifecycleTransformer<T> lifecycleTransformer();
}
