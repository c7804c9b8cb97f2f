/*
 * Runs the two network calls of the assign page and reports each result back to the view. Both
 * requests run on the io scheduler, deliver on the Android main thread and are bound to the view's
 * lifecycle, so a closed page stops receiving callbacks. Results pass through AppRemoteSubscriber,
 * which splits them into onSuccess and onFailure; each maps to one IView method.
 */
package com.norderia.teachers.pages.main.home.homework.assign;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AssignPresenter extends BasePresenter<IAssignContract.IView> implements IAssignContract.IPresenter{

    public void loadTeachClasses(String token) {
        Map<String,String> map = new HashMap<>();
        // The same version, method and token go into the signed map and into the request
        // arguments, so changing one without the other makes the sign disagree with what is sent.
        map.put("ver","1");
        map.put("method","selectTeachingClassList");
        map.put("token",token);
        String sign = SecurityUtil.getSign(map);
        ApiManager.getInstance().getReq()
                .selectTeachingClassList("1", "selectTeachingClassList", token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onClassesError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<TeachClassBean> classBeans) {
                        getView().onClassesLoaded(classBeans);
                    }
                });
    }

    public void submitHomework(String token, String type, String title, String content, String classId, String studentId, MultipartBody.Part[] attachments) {
        // Every text field is wrapped as a text/plain body so it can travel in the same multipart
        // form as the image parts.
        RequestBody ver = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody method = RequestBody.create(MediaType.parse("text/plain"), "addHomeworkNotice");
        RequestBody requestToken = RequestBody.create(MediaType.parse("text/plain"), token);
        // type is "homework" or "notice" as chosen by the activity; studentId is its comma-joined
        // id list.
        RequestBody requestType = RequestBody.create(MediaType.parse("text/plain"), type);
        RequestBody requestTitle = RequestBody.create(MediaType.parse("text/plain"), title);
        RequestBody requestContent = RequestBody.create(MediaType.parse("text/plain"), content);
        RequestBody requestClassId = RequestBody.create(MediaType.parse("text/plain"), classId);
        RequestBody requestStudentId = RequestBody.create(MediaType.parse("text/plain"), studentId);

        // The attachment parts are passed through unchanged from the activity.
        ApiManager.getInstance().getReq()
                .addHomeworkNotice(ver,method,requestToken,requestType,requestTitle,requestContent,requestClassId,requestStudentId,attachments)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response body is ignored; only success or failure reaches the view.
                        getView().onAssignSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onAssignFailure(code, msg);
                    }
                });
    }

}
