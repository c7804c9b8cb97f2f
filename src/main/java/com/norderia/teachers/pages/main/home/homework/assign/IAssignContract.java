/*
 * Names the calls between the assign page and its presenter: the presenter side declares nothing,
 * while the view side receives class lists, submit results and the lifecycle binding.
 */
package com.norderia.teachers.pages.main.home.homework.assign;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class IAssignContract {

    public interface IPresenter {
    }

    public interface IView extends BaseView {
        void onClassesLoaded(List<TeachClassBean> classes);

        void onClassesError(int code, String msg);

        void onAssignSuccess();

        void onAssignFailure(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
