package com.norderia.teachers.pages.main.home.schedule;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.ClassScheduleBean;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassSchedulePresenter extends BasePresenter<ClassScheduleContract.IView> implements ClassScheduleContract.IPresenter {

    public void loadTeachingClasses(String token) {
        // sign get
        Map<String, String> map = new HashMap<>();
        map.put("ver", "1");
        map.put("method","selectTeachingClassList");
        map.put("token",token);
        String sign = SecurityUtil.getSign(map);
        // api request
        ApiManager.getInstance().getReq()
                .selectTeachingClassList("1", "selectTeachingClassList", token,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showClassListError(code,msg);
                    }

                    @Override
                    public void onSuccess(List<TeachClassBean> teachClassBeans) {
                        getView().showClassList(teachClassBeans);
                    }
                });
    }

    public void loadClassSchedule(String token, String classId) {
        // sign get
        Map<String, String> map = new HashMap<>();
        map.put("ver", "1");
        map.put("method","getClassTable");
        map.put("token",token);
        map.put("classId",classId);
        String sign = SecurityUtil.getSign(map);
        // api request
        ApiManager.getInstance().getReq()
                .getClassTable("1", "getClassTable", token,classId,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<ClassScheduleBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showLoadError(code,msg);
                    }

                    @Override
                    public void onSuccess(List<ClassScheduleBean> scheduleBeans) {
                        getView().showSchedule(scheduleBeans);
                    }
                });
    }
}
