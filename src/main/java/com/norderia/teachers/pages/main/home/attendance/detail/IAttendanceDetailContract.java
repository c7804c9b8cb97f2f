/*
 * Declares what the detail presenter may call on its view: error display, lifecycle binding for
 * requests, and showing the loaded detail. IPresenter has no members.
 */
package com.norderia.teachers.pages.main.home.attendance.detail;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.AttendanceDetailBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IAttendanceDetailContract {
    public interface IView extends BaseView {
        void showError(int error, String errorMsg);

        /**
         * 绑定生命周期
         */
        <T> LifecycleTransformer<T> bindLifecycle();

        void showDetail(AttendanceDetailBean detailBean);
    }

    public interface IPresenter {

    }
}
