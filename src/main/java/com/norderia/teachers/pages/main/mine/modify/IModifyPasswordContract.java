/*
 * Defines the contract between the password-change screen and its presenter. The view reports
 * success, shows server errors and supplies a lifecycle transformer. The presenter interface
 * declares no methods.
 */
package com.norderia.teachers.pages.main.mine.modify;

import com.jimi.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IModifyPasswordContract {
    public interface IView extends BaseView {
        /**
         * 修改密码成功
         */
        void showModifySuccess();

        /**
         * 绑定生命周期
         *
         * @param <T> 泛型
         * @return 生命周期绑定
         */
        <T> LifecycleTransformer<T> bindLifecycle();

        void showError(int errorCode, String errorMsg);
    }

    public interface IPresenter {

    }
}
