/*
 * Sends the two network requests for choosing taught classes and hands the results back to the
 * view. Each method builds a parameter map, signs it with SecurityUtil, and issues the call on an
 * IO thread. It then delivers onSuccess or onFailure on the main thread to the
 * IChooseClassContract view. getView() is dereferenced when the request is built, so a view must
 * be attached before either method runs.
 */
package com.norderia.teachers.pages.main.mine.cls;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.ClassBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseClassPresenter extends BasePresenter<IChooseClassContract.IView> implements IChooseClassContract.IPresenter {

    public void loadClasses(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "selectSchoolClassList");
        params.put("token", token);
        // The sign is computed over exactly the values passed to the call below; adding or
        // changing a parameter in one place but not the other would send a signature that no
        // longer matches the request.
        String sign = SecurityUtil.getSign(params);
        // The lifecycle transformer disposes the request when the activity reaches the matching
        // end of its lifecycle, so no callback reaches a destroyed view.
        ApiManager.getInstance().getReq().selectSchoolClassList("1", "selectSchoolClassList", token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<ClassBean>>() {
                    @Override
                    public void onSuccess(List<ClassBean> classBeans) {
                        getView().showClassList(classBeans);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onLoadClassesFailed(code, msg);
                    }
                });
    }

    public void updateClasses(String token, String classIds) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "updateTeachingClass");
        params.put("token", token);
        // classIds is the comma-joined string built by ChooseClassActivity.submitSelectedClasses,
        // for example "3,7".
        params.put("classIds", classIds);
        String sign = SecurityUtil.getSign(params);
        ApiManager.getInstance().getReq().updateTeachingClass("1", "updateTeachingClass", token, classIds, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onUploadSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onUploadFailed(code, msg);
                    }
                });
    }
}
