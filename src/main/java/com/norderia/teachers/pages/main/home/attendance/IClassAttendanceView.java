/*
 * Defines the contract between the attendance screen and its presenter. The presenter reports
 * class list and attendance page results through four callbacks, and it borrows the view's
 * lifecycle transformer to bind its requests. IPresenter declares no methods.
 */
package com.norderia.teachers.pages.main.home.attendance;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.AttendanceBean;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * desc   : 班级考勤
 */
public class IClassAttendanceView {

    public interface IPresenter {
    }

    public interface IView extends BaseView {

        void onClassListLoaded(List<TeachClassBean> classList);

        void onClassListError(int errorCode, String errorMsg);

        void onAttendanceLoaded(List<AttendanceBean> attendanceList);

        void onAttendanceError(int errorCode, String errorMsg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
