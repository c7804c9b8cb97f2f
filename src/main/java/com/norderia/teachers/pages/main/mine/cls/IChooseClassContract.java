/*
 * Declares the view callbacks ChooseClassPresenter uses for loading the class list and for
 * uploading the chosen classes.
 */
package com.norderia.teachers.pages.main.mine.cls;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.ClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class IChooseClassContract {

    public interface IView extends BaseView {

        <T> LifecycleTransformer<T> bindLifecycle();

        void onLoadClassesFailed(int code, String msg);

        void showClassList(List<ClassBean> classBeans);

        /**
         * Each upload callback is where the implementing activity closes the waiting dialog it
         * opened before sending.
         */
        void onUploadFailed(int code, String msg);

        void onUploadSuccess();
    }

    public interface IPresenter {

    }
}
