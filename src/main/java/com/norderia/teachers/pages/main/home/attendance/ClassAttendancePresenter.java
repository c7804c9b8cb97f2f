/*
 * Builds signed requests for the teacher's class list and for one page of a class's attendance
 * records. Each request runs on the io scheduler and its answer goes back to the view on the main
 * thread. Both methods put their fields into a map for SecurityUtil.getSign, then pass the same
 * values plus the signature to the request interface, so the map and the call arguments must stay
 * in step. bindLifecycle ties each request to the view's lifecycle.
 */
package com.norderia.teachers.pages.main.home.attendance;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.AttendanceBean;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 班级考勤
 */
public class ClassAttendancePresenter
        extends BasePresenter<IClassAttendanceView.IView>
        implements IClassAttendanceView.IPresenter {

    /**
     * Signs only ver, method and token. A successful answer goes to onClassListLoaded, and any
     * failure code, empty-list included, goes to onClassListError.
     */
    public void loadTeachClasses(String token) {
        String ver = "1";
        String method = "selectTeachingClassList";
        Map<String, String> maps = new HashMap<>();
        maps.put("ver", ver);
        maps.put("method", method);
        maps.put("token", token);
        // The signature covers exactly the keys in the map; a parameter sent without being put
        // there is left out of it.
        String sign = SecurityUtil.getSign(maps);
        ApiManager.getInstance().getReq()
                .selectTeachingClassList(ver, method, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().onClassListError(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<TeachClassBean> data) {
                        getView().onClassListLoaded(data);
                    }
                });
    }

    public void loadAttendanceList(String token,
                                   String classId,
                                   String studentName,
                                   String day,
                                   String attendanceType,
                                   int pageNum) {

        String ver = "1";
        String method = "getAlarmListByClassId";
        Map<String, String> maps = new HashMap<>();
        maps.put("ver", ver);
        maps.put("method", method);
        maps.put("token", token);
        maps.put("classId", classId);
        // studentName may be an empty string; it is still put in the map and signed.
        maps.put("studentName", studentName);
        maps.put("type", attendanceType);
        maps.put("days", day);
        maps.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at 20 both in the signed map and in the call, and the view counts
        // pages, not rows.
        maps.put("pageSize", "20");
        String sign = SecurityUtil.getSign(maps);
        ApiManager.getInstance().getReq()
                .getAlarmListByClassId(ver, method, token, classId, studentName, attendanceType, day, String.valueOf(pageNum), "20",  sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<AttendanceBean>>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Empty-list answers arrive here as an error code, and the view treats
                        // them as the end of the list.
                        getView().onAttendanceError(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<AttendanceBean> data) {
                        getView().onAttendanceLoaded(data);
                    }
                });
    }
}
