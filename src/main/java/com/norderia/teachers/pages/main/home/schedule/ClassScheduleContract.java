package com.norderia.teachers.pages.main.home.schedule;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.ClassScheduleBean;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ClassScheduleContract {
    public interface IView extends BaseView {
        void showClassListError(int code, String msg);

        void showClassList(List<TeachClassBean> teachClassBeans);

        void showSchedule(List<ClassScheduleBean> scheduleBeans);

        void showLoadError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }
}
