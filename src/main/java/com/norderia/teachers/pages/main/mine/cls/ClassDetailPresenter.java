/*
 * Fetches the students of one class and forwards the result to the ClassDetailContract view on the
 * main thread.
 */
package com.norderia.teachers.pages.main.mine.cls;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.StudentBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassDetailPresenter extends BasePresenter<ClassDetailContract.IView> implements ClassDetailContract.IPresenter {


    public void loadStudents(String token, String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "selectStudentByClassId");
        params.put("token", token);
        params.put("classId", classId);
        // The signature covers ver, method, token and classId, the same four values sent alongside
        // it in the request below.
        String sign = SecurityUtil.getSign(params);
        // The request runs on an IO thread and is bound to the view's lifecycle; the failure
        // callback passes the server code on, so the view can tell an empty class from other
        // errors.
        ApiManager.getInstance().getReq().selectStudentByClassId("1", "selectStudentByClassId", token, classId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<StudentBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onLoadStudentsFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(List<StudentBean> studentBeans) {
                        getView().showStudents(studentBeans);
                    }
                });
    }
}
