/*
 * Declares the callbacks a new-account screen offers for request errors, failures and save
 * results, plus a lifecycle binder for requests; the presenter interface declares nothing.
 */
package com.norderia.teachers.pages.main.mine.account.next;

import com.jimi.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class INewAccountContract {

    public interface IView extends BaseView {
        void onRequestError(int errorCode, String msg);

        void onRequestFailure(int errorCode, String msg);

        void onSaveFinished();

        void onSaveSuccess();

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }
}
