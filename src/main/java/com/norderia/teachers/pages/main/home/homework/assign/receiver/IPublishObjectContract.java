/*
 * Declares what the student-picker page must offer its presenter: show a loaded student list, show
 * an error code with its message, and supply a lifecycle transformer that requests are bound to.
 * The presenter side declares no methods.
 */
package com.norderia.teachers.pages.main.home.homework.assign.receiver;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.StudentBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/*******************************************************************************
 * Description: Contract of IPublishObject
 *
 *******************************************************************************/
public class IPublishObjectContract {
    public interface IPresenter {
    }

    public interface IView extends BaseView {
        void showStudents(List<StudentBean> beans);

        void showError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
