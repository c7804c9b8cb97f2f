/*
 * Turns the activity's list and delete requests into signed network calls and passes each result
 * back to the view. Each method builds a map of the values it sends and signs it with
 * SecurityUtil. It then runs the request on the io scheduler and delivers the callback on the
 * Android main thread. compose(getView().bindLifecycle()) ties the subscription to the activity's
 * lifecycle.
 */
package com.norderia.teachers.pages.main.home.homework;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:
 * 教师主页 - 布置作业或班级通知
 */
public class HomeworkOrNotifyPresenter extends BasePresenter<IHomeworkOrNotifyContract.IView> implements IHomeworkOrNotifyContract.IPresenter {

    public void loadHomeworkNotices(String token, int pageNum, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("ver", "1");
        map.put("method", "selectHomeworkNotice");
        map.put("token", token);
        map.put("pageNum", String.valueOf(pageNum));
        // The page size is fixed at 10 and is sent again as a literal below. The sign comes from
        // this map, so the two must stay equal.
        map.put("pageSize", "10");
        map.put("type", type);
        String sign = SecurityUtil.getSign(map);
        ApiManager.getInstance().getReq().selectHomeworkNotice("1", "selectHomeworkNotice", token, String.valueOf(pageNum), "10", type, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle()).subscribeWith(new AppRemoteSubscriber<List<HomeworkNoticeBean>>() {
            @Override
            public void onSuccess(List<HomeworkNoticeBean> homeworkNotices) {
                // Success passes the page to onDataLoaded. Failures, including the empty-list code
                // the activity checks for, reach onLoadFailed.
                getView().onDataLoaded(homeworkNotices);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                getView().onLoadFailed(errorCode, message);
            }
        });
    }

    public void deleteNotice(String token, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("ver", "1");
        map.put("method", "deleteHomeworkNotice");
        map.put("token", token);
        map.put("noticeId", id);
        String sign = SecurityUtil.getSign(map);
        // The response body is not used. Only success or failure is passed on.
        ApiManager.getInstance().getReq().deleteHomeworkNotice("1", "deleteHomeworkNotice", token, id, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle()).subscribeWith(new AppRemoteSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                getView().onDeleteFailed(errorCode, message);
            }
        });
    }
}
