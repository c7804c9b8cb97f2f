/*
 * Shows one student's attendance detail: name, class, student and guardian phones, and a list of
 * attendance records that three day tabs switch between. initView reads the token from Hawk and
 * the class and student ids from the launching intent, and processLogic then shows the loading
 * layout and asks the presenter to fetch with those values, so it needs initView to have run
 * first. The presenter answers through showDetail or showError on the main thread. showDetail
 * keeps the result in detailBean, which the call icon, the day tabs and the location button read
 * later. A reload from the error layout repeats the same fetch.
 */
package com.norderia.teachers.pages.main.home.attendance.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jimi.common.base.BaseActivity;
import com.jimi.common.enums.StatusBarMode;
import com.jimi.common.enums.TopBarType;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.pages.adapter.AttendanceDetailRecyclerAdapter;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.entity.AttendanceBean;
import com.norderia.teachers.pages.entity.AttendanceDetailBean;
import com.norderia.teachers.pages.main.home.attendance.detail.location.StudentLocationActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.norderia.teachers.tools.utils.ViewUtil;
import com.norderia.teachers.view.StatusBarPlaceholderView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDetailActivity extends BaseActivity<AttendanceDetailPresenter> implements IAttendanceDetailContract.IView {
    @BindView(R.id.iv_attendance_detail_bg)
    public AppCompatImageView ivAttendanceDetailBg;
    @BindView(R.id.sbp_attendance_detail_view)
    public StatusBarPlaceholderView sbpAttendanceDetailView;
    @BindView(R.id.iv_attendance_detail_back)
    public AppCompatImageView ivAttendanceDetailBack;
    @BindView(R.id.tv_attendance_detail_name)
    public AppCompatTextView tvAttendanceDetailName;
    @BindView(R.id.tv_attendance_detail_class)
    public AppCompatTextView tvAttendanceDetailClass;
    @BindView(R.id.tv_attendance_detail_student_phone)
    public AppCompatTextView tvAttendanceDetailStudentPhone;
    @BindView(R.id.tv_attendance_detail_parent_phone)
    public AppCompatTextView tvAttendanceDetailParentPhone;
    @BindView(R.id.iv_attendance_detail_call)
    public AppCompatImageView ivAttendanceDetailCall;
    @BindView(R.id.tl_attendance_detail_day)
    public TabLayout tlAttendanceDetailDay;
    @BindView(R.id.rv_attendance_detail_list)
    public RecyclerView rvAttendanceDetailList;
    @BindView(R.id.btn_attendance_detail_location)
    public AppCompatButton btnAttendanceDetailLocation;
    @BindView(R.id.tv_attendance_detail_student)
    public AppCompatTextView tvAttendanceDetailStudent;
    @BindView(R.id.tv_attendance_detail_parent)
    public AppCompatTextView tvAttendanceDetailParent;
    /**
     * 令牌
     */
    public String token;

    /**
     * Read from intent extras in initView and passed unchanged to every loadDetail call; null when
     * the launching intent lacks the extra.
     */
    public String classId;
    public String studentId;
    /**
     * Null until the first successful load; each later showDetail replaces it.
     */
    public AttendanceDetailBean detailBean;
    public AttendanceDetailRecyclerAdapter adapter;

    /**
     * Switches to the error layout, whose reload leads to onNetReload, and toasts the message; the
     * error code is not displayed.
     */
    @Override
    public void showError(int error, String errorMsg) {
        showLayout(ErrorCallback.class);
        ToastUtil.show(errorMsg);
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewUtil.setImageFromResource(getResources(), ivAttendanceDetailBg, R.drawable.img_card_background);
        // Reads the value stored under the key "token"; it goes into every request made by this
        // screen.
        token = Hawk.get("token");
        Intent intent = getIntent();
        classId = intent.getStringExtra(Constant.classIdKey);
        studentId = intent.getStringExtra(Constant.studentIdKey);

        // Created here, before any data arrives, so showDetail and the tab listener can always
        // call it.
        adapter = new AttendanceDetailRecyclerAdapter();
        rvAttendanceDetailList.setAdapter(adapter);
        rvAttendanceDetailList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // WaitingDialog is a shared singleton, so dismissing it here keeps it from staying up
        // after this screen is destroyed.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void onNetReload(View v) {
        // Retry after a failure: shows loading again and repeats the request with the same token
        // and ids.
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.loadDetail(token, classId, studentId);
    }

    @Override
    public boolean isShowSuccess() {
        return false;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // The loading layout stays until showDetail or showError replaces it.
        showLayout(LoadingCallback.class);
        mPresenter.loadDetail(token, classId, studentId);
    }

    @Override
    public void setListener() {
        ivAttendanceDetailBack.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        ivAttendanceDetailCall.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the dialer with the number filled in rather than placing the call; nothing
                // happens for an empty number, and showDetail hides this icon in that case.
                String phone = detailBean.getGuardianPhone();
                if (!TextUtils.isEmpty(phone)) {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:" + phone));
                    startActivity(call);
                }
            }
        });
        tlAttendanceDetailDay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selections before the first successful load are ignored, since there is no
                // data to pick from.
                if (tab != null && detailBean != null) {
                    List<AttendanceBean> attendanceBeans = new ArrayList<>();
                    // Positions map to days: 0 today, 1 yesterday, 2 the day before; any other
                    // position keeps the new empty list. Selecting tab 1, for example, shows
                    // getYesterday().
                    switch (tab.getPosition()) {
                        case 0:
                            attendanceBeans = detailBean.getToday();
                            break;
                        case 1:
                            attendanceBeans = detailBean.getYesterday();
                            break;
                        case 2:
                            attendanceBeans = detailBean.getBeforeYesterday();
                            break;
                    }
                    // A null or empty day still replaces the adapter's list before the empty-state
                    // layout is set.
                    if (attendanceBeans == null || attendanceBeans.isEmpty()) {
                        adapter.setList(attendanceBeans);
                        adapter.setEmptyView(R.layout.view_empty_attendance);
                    } else {
                        adapter.setList(attendanceBeans);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        btnAttendanceDetailLocation.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AttendanceDetailActivity.this, StudentLocationActivity.class);
                // Hands the device IMEI to the location screen; showDetail enables this button
                // only when the IMEI is non-empty.
                intent.putExtra(Constant.imeiKey, detailBean.getImei());
                startActivity(intent);
            }
        });
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // The presenter composes its request with this, so the network subscription follows this
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showDetail(AttendanceDetailBean detailBean) {
        // Replaces the loading or error layout before the fields are filled.
        showSuccess();
        this.detailBean = detailBean;
        String name = detailBean.getName();
        String className = detailBean.getClassName();
        String studentPhone = detailBean.getStudentPhone();
        String guardianPhone = detailBean.getGuardianPhone();
        String imei = detailBean.getImei();
        tvAttendanceDetailName.setText(name);
        tvAttendanceDetailClass.setText(className);
        // An empty or missing number shows the shared "no phone set" text instead of a blank line.
        tvAttendanceDetailStudentPhone.setText(TextUtils.isEmpty(studentPhone)
                ? getString(R.string.all_no_setting_phone)
                : studentPhone);
        tvAttendanceDetailParentPhone.setText(TextUtils.isEmpty(guardianPhone)
                ? getString(R.string.all_no_setting_phone)
                : guardianPhone);
        // The call icon is shown only when there is a guardian number to dial.
        ivAttendanceDetailCall.setVisibility(TextUtils.isEmpty(guardianPhone)
                ? View.GONE
                : View.VISIBLE);
        // Without an IMEI there is no device to locate, so the button is disabled.
        btnAttendanceDetailLocation.setEnabled(!TextUtils.isEmpty(imei));
        // The first list shown is today's, matching tab 0; the selected tab itself is not changed
        // here.
        if (detailBean.getToday() == null || detailBean.getToday().isEmpty()) {
            adapter.setEmptyView(R.layout.view_empty_attendance);
        } else {
            adapter.setList(detailBean.getToday());
        }
    }

    @Override
    public AttendanceDetailPresenter createPresenter() {
        return new AttendanceDetailPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_attendance_detail;
    }
}
