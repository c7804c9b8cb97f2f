package com.norderia.teachers.pages.main.home.homework.detail;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IDetailContract {
    public interface IView extends BaseView {
        void showHomeworkNotice(HomeworkNoticeBean noticeBean);

        void onDeleteSuccess();

        void showError(int code, String msg);

        void showMessage(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }
}
