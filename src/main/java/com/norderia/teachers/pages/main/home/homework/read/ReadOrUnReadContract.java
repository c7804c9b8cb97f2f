package com.norderia.teachers.pages.main.home.homework.read;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.NoticeStudentBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ReadOrUnReadContract {
    public interface IView extends BaseView {
        void showStudents(List<NoticeStudentBean> studentBeans);

        void showLoadError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }
}
