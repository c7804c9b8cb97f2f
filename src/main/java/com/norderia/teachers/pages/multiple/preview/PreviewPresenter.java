package com.norderia.teachers.pages.multiple.preview;

import com.jimi.common.base.BasePresenter;

/**
 * 图片预览
 */
public class PreviewPresenter extends BasePresenter<IPreviewContract.IView> implements IPreviewContract.IPresenter {

}
