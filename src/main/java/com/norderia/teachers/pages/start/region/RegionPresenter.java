/*
 * Requests the region list with signed parameters on a background thread, then hands either the
 * list or the error code and message back to the attached view on the main thread.
 */
package com.norderia.teachers.pages.start.region;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.RegionBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区域选择
 */
public class RegionPresenter extends BasePresenter<IRegionView> {

    /**
     * 获取区域列表
     */
    public void loadRegions() {
        // These ver and method values are the same ones passed to the request below, so the sign
        // is computed over what is sent; changing one without the other breaks the match.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "selectByAreaName");
        String md5Sign = SecurityUtil.getSign(params);
        // The request runs on the io scheduler, and its results are delivered on the Android main
        // thread, tied to the view's lifecycle.
        ApiManager.getInstance().getDefaultReq()
                .selectByAreaName("1", "selectByAreaName", md5Sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<RegionBean>>() {
                    @Override
                    public void onSuccess(List<RegionBean> regionList) {
                        getView().showRegions(regionList);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // The error code and message are passed through unchanged for the view to
                        // show.
                        getView().showLoadError(errorCode, msg);
                    }
                });
    }
}
