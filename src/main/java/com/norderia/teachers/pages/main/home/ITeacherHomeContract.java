/*
 * Pairs the home tab with its presenter: the view receives homework and notice counts or an error,
 * and lends a lifecycle transformer for requests.
 */
package com.norderia.teachers.pages.main.home;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.StatisticsBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class ITeacherHomeContract {

    public interface IPresenter {

    }

    public interface IView extends BaseView {

        void showStatistics(StatisticsBean bean);

        void showError(int errorCode, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
