/*
 * Fetches the classes the current teacher teaches, identified only by the token, and forwards them
 * or the failure code to the ITeachClassContract view on the main thread.
 */
package com.norderia.teachers.pages.main.mine.cls;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachClassPresenter extends BasePresenter<ITeachClassContract.IView> implements ITeachClassContract.IPresenter {

    public void loadTeachClasses(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "selectTeachingClassList");
        params.put("token", token);
        // The signature covers ver, method and token, the same values passed to the request below,
        // so the two must change together.
        String sign = SecurityUtil.getSign(params);
        // The lifecycle binding disposes the request when the page's lifecycle ends, so results do
        // not reach a destroyed view.
        ApiManager.getInstance().getReq().selectTeachingClassList("1", "selectTeachingClassList", token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onLoadTeachClassesFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(List<TeachClassBean> teachClassBeans) {
                        getView().showTeachClasses(teachClassBeans);
                    }
                });
    }
}
