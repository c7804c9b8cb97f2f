/*
 * Declares the view callbacks ClassDetailPresenter uses to report the student list or a failed
 * load; the presenter side adds no methods.
 */
package com.norderia.teachers.pages.main.mine.cls;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.StudentBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ClassDetailContract {

    public interface IView extends BaseView {
        <T> LifecycleTransformer<T> bindLifecycle();
        void onLoadStudentsFailed(int code, String msg);
        void showStudents(List<StudentBean> studentBeans);
    }

    public interface IPresenter {

    }
}
