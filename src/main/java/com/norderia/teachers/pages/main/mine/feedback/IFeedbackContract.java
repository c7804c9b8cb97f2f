/*
 * Links the feedback screen and its presenter: the presenter side is empty, and the view receives
 * the submit result and a lifecycle binding.
 */
package com.norderia.teachers.pages.main.mine.feedback;

import com.jimi.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 意见反馈契约
 */
public class IFeedbackContract {

    public interface IPresenter {


    }

    public interface IView extends BaseView {
        void showError(int code, String msg);

        void onSubmitSuccess();

        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
