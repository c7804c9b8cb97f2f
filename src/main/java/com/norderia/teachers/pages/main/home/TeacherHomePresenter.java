/*
 * Requests the teacher's homework and notice counts for a token on an IO thread, and hands the
 * statistics or the error to the home view on the main thread.
 */
package com.norderia.teachers.pages.main.home;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.StatisticsBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TeacherHomePresenter extends BasePresenter<ITeacherHomeContract.IView> implements ITeacherHomeContract.IPresenter {
    /**
     * 获取老师的作业、通知数量统计
     */
    public void loadStatistics(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getHomeworkNoticeStatistics");
        params.put("token", token);
        // The signature covers only the map, so the version, method name and token passed below
        // must match its entries exactly.
        String sig = SecurityUtil.getSign(params);
        // RxLifecycle disposes this request when the fragment's lifecycle ends, so neither
        // callback reaches a destroyed view.
        ApiManager.getInstance().getReq()
                .getHomeworkNoticeStatistics("1", "getHomeworkNoticeStatistics", token, sig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<StatisticsBean>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        getView().showError(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(final StatisticsBean result) {
                        // showStatistics renders the counts as the bar buttons' end text.
                        getView().showStatistics(result);
                    }
                });
    }
}
