/*
 * Fetches a device's location for the view. It builds a parameter map with the version, method
 * name, token and IMEI, and signs it with SecurityUtil. It then calls the getLocation endpoint
 * with the same values plus the signature. The request runs on an IO thread, results come back on
 * the main thread, and success or failure goes to the view.
 */
package com.norderia.teachers.pages.main.home.attendance.detail.location;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.LocationBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StudentLocationPresenter extends BasePresenter<IStudentLocationContract.IView>
        implements IStudentLocationContract.IPresenter {

    // 按设备IMEI获取学生位置
    public void loadLocation(String token, String imei) {
        // The signature is computed over these entries, so any change to the arguments passed to
        // getLocation must be made here as well.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getLocationByImei");
        params.put("token", token);
        params.put("imei", imei);
        String sign = SecurityUtil.getSign(params);
        ApiManager.getInstance().getReq()
                .getLocation("1", "getLocationByImei", token, imei, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<LocationBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().showError(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(LocationBean locationBean) {
                        getView().showLocation(locationBean);
                    }
                });
    }
}
