/*
 * Fetches the students of one class from the server and passes the outcome to the view. The
 * parameter map is signed with SecurityUtil. The request runs on an I/O thread, its result is
 * delivered on the main thread, and it is tied to the view's lifecycle through bindLifecycle.
 */
package com.norderia.teachers.pages.main.home.homework.assign.receiver;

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

/*******************************************************************************
 * Description: Presenter of publish object
 *
 *******************************************************************************/
public class PublishObjectPresenter extends BasePresenter<IPublishObjectContract.IView> implements IPublishObjectContract.IPresenter {
    public void loadStudents(String token, String classId) {
        Map<String, String> params = new HashMap<>();
        // The signed map holds the same values as the arguments passed to selectStudentByClassId
        // below. Change both together so the sign covers what is actually sent.
        params.put("ver", "1");
        params.put("method", "selectStudentByClassId");
        params.put("token", token);
        params.put("classId", classId);

        final String sign = SecurityUtil.getSign(params);

        // getView is called when the chain is built, so a view must be attached before
        // loadStudents runs.
        ApiManager.getInstance().getReq().selectStudentByClassId("1", "selectStudentByClassId", token, classId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<StudentBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Every failure, including the empty-list code, goes to showError. The
                        // view decides which layout to show.
                        getView().showError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<StudentBean> beans) {
                        // The list goes to the view unchanged. Applying any selection is left to
                        // showStudents.
                        getView().showStudents(beans);
                    }
                });
    }
}
