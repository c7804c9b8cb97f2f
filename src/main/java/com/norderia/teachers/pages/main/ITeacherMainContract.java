/*
 * Pairs the main screen with its presenter: the view receives teacher data or errors and lends a
 * lifecycle transformer that binds requests to it.
 */
package com.norderia.teachers.pages.main;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.TeacherBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class ITeacherMainContract {

    public interface IPresenter {

    }

    public interface IView extends BaseView {

        void showTeacher(TeacherBean bean);

        void showError(int errorCode, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
