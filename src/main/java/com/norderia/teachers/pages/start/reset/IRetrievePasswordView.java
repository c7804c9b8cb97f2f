package com.norderia.teachers.pages.start.reset;

import com.jimi.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * View contract for the retrieve-password screen.
 */
public interface IRetrievePasswordView extends BaseView {

    /**
     * Server errors arrive with their code and message kept apart from showFailure.
     */
    void showRequestError(int code, String message);

    void showCodeSent();

    void showCodeVerified(String verificationCode);

    void showFailure(int code, String message);

    <T> LifecycleTransformer<T> bindLifecycle();
}
