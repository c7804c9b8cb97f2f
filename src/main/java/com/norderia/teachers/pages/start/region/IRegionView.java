/*
 * Declares the callbacks a region-selection view implements to receive the loaded region list or a
 * load failure, plus a lifecycle transformer for binding requests.
 */
package com.norderia.teachers.pages.start.region;

import com.jimi.common.base.BaseView;
import com.norderia.teachers.pages.entity.RegionBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface IRegionView extends BaseView {

    /**
     * 展示区域列表
     */
    void showRegions(List<RegionBean> regionList);

    /**
     * 加载错误
     */
    void showLoadError(int code, String message);

    <T> LifecycleTransformer<T> bindLifecycle();

}
