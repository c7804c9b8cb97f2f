/*
 * Screen that shows the latest position of one device, identified by the imei Intent extra. The
 * first load and every retry show the loading layout and call the presenter with the token and
 * IMEI stored in fields by initView. The presenter answers through showLocation or showError.
 * showLocation switches to the success layout and fills three text views. showError switches to
 * the error layout and shows the message as a toast.
 */
package com.norderia.teachers.pages.main.home.attendance.detail.location;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jimi.common.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.pages.entity.LocationBean;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 学生位置：按设备IMEI显示最近一次定位（经纬度、地址、定位时间）
 */
public class StudentLocationActivity extends BaseActivity<StudentLocationPresenter> implements IStudentLocationContract.IView {

    public TextView tvStudentLocationAddress;
    public TextView tvStudentLocationCoordinate;
    public TextView tvStudentLocationTime;
    public String token;
    public String imei;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_student_location;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public boolean isShowSuccess() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The token comes from Hawk and the IMEI from the Intent, and both are kept in fields so
        // retries reuse them. Either one is null when missing.
        token = Hawk.get("token");
        imei = getIntent().getStringExtra(Constant.imeiKey);
        mTitleBar.setTitleText(R.string.home_student_location_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        tvStudentLocationAddress = findViewById(R.id.tv_student_location_address);
        tvStudentLocationCoordinate = findViewById(R.id.tv_student_location_coordinate);
        tvStudentLocationTime = findViewById(R.id.tv_student_location_time);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        showLayout(LoadingCallback.class);
        // The loading layout stays until the presenter calls showLocation or showError.
        mPresenter.loadLocation(token, imei);
    }

    @Override
    public void onNetReload(View v) {
        // A reload from the page-state layout repeats the same request with the same token and
        // IMEI.
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.loadLocation(token, imei);
    }

    @Override
    public StudentLocationPresenter createPresenter() {
        return new StudentLocationPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Ties each request to this activity's lifecycle through RxLifecycle, so a response that
        // arrives after the activity ends is not delivered.
        return bindToLifecycle();
    }

    @Override
    public void showLocation(LocationBean locationBean) {
        showSuccess();
        tvStudentLocationAddress.setText(getString(R.string.home_student_location_address, locationBean.getAddress()));
        // Longitude is passed first and latitude second to the format resource.
        tvStudentLocationCoordinate.setText(getString(R.string.home_student_location_coordinate,
                locationBean.getLongitude(), locationBean.getLatitude()));
        tvStudentLocationTime.setText(getString(R.string.home_student_location_time, locationBean.getLocationTime()));
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // errorMsg from the failed request is shown as a toast on top of the error layout.
        showLayout(ErrorCallback.class);
        ToastUtil.show(errorMsg);
    }
}
