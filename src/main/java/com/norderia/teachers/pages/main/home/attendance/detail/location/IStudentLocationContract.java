/*
 * Pairs the student location screen with its presenter. The view shows a LocationBean or an error
 * and supplies a lifecycle transformer for requests, and the presenter side declares no methods.
 */
package com.norderia.teachers.pages.main.home.attendance.detail.location;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.LocationBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * desc   : 学生位置
 */
public class IStudentLocationContract {
    public interface IView extends BaseView {
        void showLocation(LocationBean locationBean);

        void showError(int errorCode, String errorMsg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }
}
