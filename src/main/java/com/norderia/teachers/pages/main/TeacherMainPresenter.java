/*
 * Fetches the teacher profile for a token on an IO thread and delivers either the result or the
 * error code and message to the main view on the main thread.
 */
package com.norderia.teachers.pages.main;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.TeacherBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TeacherMainPresenter extends BasePresenter<ITeacherMainContract.IView> implements ITeacherMainContract.IPresenter{

    public void loadTeacherInfo(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getByTeacherUserId");
        params.put("token", token);
        // The signature is computed from this map alone, so the version, method name and token
        // passed to the call below must stay identical to its entries.
        String sig = SecurityUtil.getSign(params);
        // The call runs on an IO thread, delivers on the main thread, and is tied to the view's
        // lifecycle so no callback reaches a destroyed view.
        ApiManager.getInstance().getReq()
                .getByTeacherUserId("1", "getByTeacherUserId", token, sig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<TeacherBean>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        getView().showError(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(TeacherBean result) {
                        getView().showTeacher(result);
                    }
                });
    }

}
