/*
 * Declares the view callbacks TeachClassPresenter uses to deliver the teacher's class list or
 * report a failed load.
 */
package com.norderia.teachers.pages.main.mine.cls;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ITeachClassContract {

    public interface IView extends BaseView {
        <T> LifecycleTransformer<T> bindLifecycle();
        void onLoadTeachClassesFailed(int code, String msg);
        void showTeachClasses(List<TeachClassBean> classBeans);
    }

    public interface IPresenter {

    }
}
