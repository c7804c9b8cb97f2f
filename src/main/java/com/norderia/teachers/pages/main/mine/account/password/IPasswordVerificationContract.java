/*
 * Links the password check screen to its presenter: the presenter side is empty, and the view
 * receives the verification result and a lifecycle binding.
 */
package com.norderia.teachers.pages.main.mine.account.password;

import com.jimi.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 密码验证合约接口
 */
public class IPasswordVerificationContract {

    public interface IPresenter {

    }

    public interface IView extends BaseView {

        void onVerifySuccess();

        void showError(int code, String error);

        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
