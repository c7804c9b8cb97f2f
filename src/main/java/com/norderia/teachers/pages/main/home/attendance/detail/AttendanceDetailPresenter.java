/*
 * Fetches one student's attendance detail from the remote API and passes the outcome to the view.
 * loadDetail puts the request values into a map, signs that map with SecurityUtil, and sends the
 * same values plus the signature as separate arguments. The request runs on the io scheduler, its
 * result is delivered on the Android main thread, and the subscription is bound to the view's
 * lifecycle.
 */
package com.norderia.teachers.pages.main.home.attendance.detail;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.AttendanceDetailBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AttendanceDetailPresenter extends BasePresenter<IAttendanceDetailContract.IView>
        implements IAttendanceDetailContract.IPresenter {
    public void loadDetail(String token, String classId, String studentId) {
        // The map holds exactly the five values sent below; the signature is computed from this
        // map and not from the call arguments, so the literals here and in the call must stay
        // identical.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getAlarmListByStudentId");
        params.put("token", token);
        params.put("classId", classId);
        params.put("studentId", studentId);
        String sign = SecurityUtil.getSign(params);
        // getView() is called now, so a view must be attached when loadDetail runs; subscribeOn
        // keeps the network work off the UI thread, and observeOn lets both callbacks touch views
        // directly.
        ApiManager.getInstance().getReq()
                .getAttendanceDetail("1", "getAlarmListByStudentId", token, classId, studentId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<AttendanceDetailBean>() {
                    // The code and message are forwarded unchanged, and the view shows the error
                    // layout.
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().showError(errorCode, errorMsg);
                    }

                    // The bean is passed straight through; the view stores it and fills the
                    // screen.
                    @Override
                    public void onSuccess(AttendanceDetailBean attendanceDetailBean) {
                        getView().showDetail(attendanceDetailBean);
                    }
                });
    }
}
