/*
 * Declares the callbacks the presenter calls on the activity. IPresenter declares no methods, so
 * the activity calls the presenter through its class.
 */
package com.norderia.teachers.pages.main.home.homework;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class IHomeworkOrNotifyContract {

    public interface IPresenter {

    }

    public interface IView extends BaseView {

        void onDataLoaded(List<HomeworkNoticeBean> homeworkNoticeBeans);

        void onLoadFailed(int errorCode, String errorMessage);

        void onDeleteSuccess();

        <T> LifecycleTransformer<T> bindLifecycle();

        void onDeleteFailed(int errorCode, String message);

    }

}
