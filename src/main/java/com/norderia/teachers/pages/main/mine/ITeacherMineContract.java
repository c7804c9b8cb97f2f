package com.norderia.teachers.pages.main.mine;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.TeacherBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 我的页面契约类
 *
 */
public class ITeacherMineContract {

    /**
     * Callbacks the presenter uses to drive the mine page. Each failure method passes a numeric
     * code with a message to show; only the message is used by the fragment shown.
     */
    public interface IView extends BaseView {

        <T> LifecycleTransformer<T> bindLifecycle();

        /**
         * 显示退出登录失败
         *
         * @param code
         * @param msg
         */
        void showLogoutFailure(int code, String msg);

        /**
         * 登出成功
         */
        void onLogoutSuccess();

        /**
         * 显示上传失败信息
         *
         */
        void showUploadFailure(int code, String msg);

        /**
         * 显示上传成功信息
         */
        void onUploadSuccess();

        /**
         * 显示网络请求失败
         */
        void showFailure(int code, String msg);

        /**
         * 显示老师信息
         *
         * @param teacherBean
         */
        void onTeacherInfoLoaded(TeacherBean teacherBean);

        /**
         * 显示加载失败的信息
         *
         * @param code
         * @param msg
         */
        void showLoadFailure(int code, String msg);

        /**
         * 显示版本检查结果
         * @param url
         * @param needUpdate
         * @param mustUpdate
         * @param newVersion
         * @param updateInfo
         */
        void showVersionCheckResult(String url, boolean needUpdate, boolean mustUpdate, String newVersion, String updateInfo);

        /**
         * 显示更新失败的原因
         * @param code
         * @param msg
         */
        void showUpdateFailure(int code, String msg);

        /**
         * 退出系统
         */
        void exitApp();
    }

    /**
     * Declares no methods, so nothing can be called through this type alone.
     */
    public interface IPresenter {
    }
}
