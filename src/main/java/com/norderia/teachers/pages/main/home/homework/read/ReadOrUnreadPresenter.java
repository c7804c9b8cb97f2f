package com.norderia.teachers.pages.main.home.homework.read;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.NoticeStudentBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadOrUnreadPresenter extends BasePresenter<ReadOrUnReadContract.IView> implements ReadOrUnReadContract.IPresenter{

    public void loadStudentsByReadFlag(String token, String noticeId, String readFlag) {
        // sign get
        Map<String, String> map = new HashMap<>();
        map.put("ver", "1");
        map.put("method","selectStudentByReadFlag");
        map.put("token",token);
        map.put("noticeId",noticeId);
        map.put("readFlag",readFlag);
        String sign = SecurityUtil.getSign(map);
        // api request
        ApiManager.getInstance().getReq()
                .selectStudentByReadFlag("1", "selectStudentByReadFlag", token,noticeId,readFlag,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<NoticeStudentBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showLoadError(code,msg);
                    }

                    @Override
                    public void onSuccess(List<NoticeStudentBean> studentBeans) {
                        studentBeans.removeAll(Collections.singleton(null));
                        getView().showStudents(studentBeans);
                    }
                });
    }
}
