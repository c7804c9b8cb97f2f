/*
 * Declares the callbacks the SMS verification screen gets from its presenter for sending and
 * checking a code, plus the lifecycle binder the presenter applies to its requests; the presenter
 * interface is empty.
 */
package com.norderia.teachers.pages.main.mine.account.message;

import com.jimi.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IMessageVerificationContract {

    public interface  IPresenter {

    }

    public interface IView extends BaseView {

        void onSendCodeError(int errorCode, String msg);

        void onSendCodeSuccess();

        void onVerifyError(int errorCode, String msg);

        void onVerifySuccess(String code);

        <T> LifecycleTransformer<T> bindLifecycle();
    }


}
