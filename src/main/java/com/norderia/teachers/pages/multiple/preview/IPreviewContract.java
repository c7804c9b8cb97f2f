package com.norderia.teachers.pages.multiple.preview;

import com.jimi.common.base.BaseView;

/**
 * 图片预览契约
 */
public class IPreviewContract {

    // View的逻辑相关接口
    public interface IView extends BaseView {

    }

    // Activity/Fragment与Presenter相互调用的接口
    public interface IPresenter {

    }

}
