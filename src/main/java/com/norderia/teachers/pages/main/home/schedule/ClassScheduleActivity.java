package com.norderia.teachers.pages.main.home.schedule;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.widget.TitleBar;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.net.HttpStatus;
import com.norderia.teachers.pages.adapter.ClassScheduleRecyclerAdapter;
import com.norderia.teachers.pages.dialog.ChooseClassDialog;
import com.norderia.teachers.pages.dialog.TipsSingleDialog;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.entity.ClassScheduleBean;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ClassScheduleActivity extends BaseActivity<ClassSchedulePresenter> implements ClassScheduleContract.IView, ChooseClassDialog.OnChooseClassListener {

    @BindView(R.id.rv_class_schedule_list)
    public RecyclerView rvClassScheduleList;

    public ClassScheduleRecyclerAdapter scheduleAdapter;
    public String token;
    public boolean firstLoad = true;
    public ChooseClassDialog classDialog;
    public String selectedClassId;
    public ScheduleEnum currentState;

    @Override
    public boolean isShowSuccess() {
        return false;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_class_schedule;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");
        mTitleBar.setTitleText(R.string.home_class_schedule_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);

        mTitleBar.setRightDrawable(getDrawable(R.drawable.icon_list_down));
        mTitleBar.setRightText(R.string.home_class_schedule_chooser);
        mTitleBar.setRightCtvWidth(TitleBar.dp2px(this,100f));
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this,R.color.blue_5096FF));

        scheduleAdapter = new ClassScheduleRecyclerAdapter();
        rvClassScheduleList.setAdapter(scheduleAdapter);
        rvClassScheduleList.setLayoutManager(new LinearLayoutManager(this));

        classDialog = new ChooseClassDialog(this);
        classDialog.setListener(this);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        showLayout(LoadingCallback.class);
        mPresenter.loadTeachingClasses(token);
    }

    @Override
    public void setListener() {
    }

    @Override
    public ClassSchedulePresenter createPresenter() {
        return new ClassSchedulePresenter();
    }

    @Override
    public void onClickRightCtv() {
        super.onClickRightCtv();
        WaitingDialog.getInstance().show(this,getString(R.string.all_loading_data));
        mPresenter.loadTeachingClasses(token);
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        switch (currentState){
            case CLASS_LIST:
                showLayout(LoadingCallback.class);
                mPresenter.loadTeachingClasses(token);
                break;
            case CLASS_SCHEDULE:
                showLayout(LoadingCallback.class);
                mPresenter.loadClassSchedule(token,selectedClassId);
                break;
        }
    }

    @Override
    public void showClassListError(int code, String msg) {
        if (firstLoad){
            // The title-bar button may have asked before the first answer was handled.
            WaitingDialog.getInstance().dismiss();
            if (code == HttpStatus.EMPTY_LIST) {
                showSuccess();
                TipsSingleDialog.getInstance().show(this,getString(R.string.all_empty_teach_class));
                firstLoad = false;
            } else {
                currentState = ScheduleEnum.CLASS_LIST;
                showLayout(ErrorCallback.class);
                ToastUtil.show(msg);
            }
        } else {
            WaitingDialog.getInstance().dismiss();
            if (code == HttpStatus.EMPTY_LIST){
                TipsSingleDialog.getInstance().show(this,getString(R.string.all_empty_teach_class));
            } else {
                ToastUtil.show(msg);
            }
        }
    }

    @Override
    public void showClassList(List<TeachClassBean> teachClassBeans) {
        if (firstLoad){
            // The title-bar button may have asked before the first answer was handled.
            WaitingDialog.getInstance().dismiss();
            TeachClassBean classBean = teachClassBeans.get(0);
            if (classBean != null && !TextUtils.isEmpty(classBean.getClassId())) {
                String className = !TextUtils.isEmpty(classBean.getClassName()) ?
                        classBean.getClassName() : getString(R.string.home_class_schedule_chooser);
                selectedClassId = classBean.getClassId();
                mTitleBar.setRightText(className);
                mPresenter.loadClassSchedule(token, selectedClassId);
            } else {
                scheduleAdapter.setNewData(null);
                scheduleAdapter.setEmptyView(R.layout.view_empty_class_schedule_list);
                showSuccess();
            }
            firstLoad = false;
        } else {
            WaitingDialog.getInstance().dismiss();
            classDialog.setClasses(teachClassBeans);
            classDialog.show();
        }
    }

    @Override
    public void showSchedule(List<ClassScheduleBean> scheduleBeans) {
        scheduleAdapter.setNewData(scheduleBeans);
        showSuccess();
    }

    @Override
    public void showLoadError(int code, String msg) {
        if (code == HttpStatus.EMPTY_LIST) {
            scheduleAdapter.setNewData(null);
            scheduleAdapter.setEmptyView(R.layout.view_empty_class_schedule_list);
            showSuccess();
        } else {
            currentState = ScheduleEnum.CLASS_SCHEDULE;
            showLayout(ErrorCallback.class);
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onClassChosen(TeachClassBean teachClassBean) {
        String className = !TextUtils.isEmpty(teachClassBean.getClassName()) ?
                teachClassBean.getClassName() : getString(R.string.home_class_schedule_chooser);
        selectedClassId = teachClassBean.getClassId();
        mTitleBar.setRightText(className);
        showLayout(LoadingCallback.class);
        mPresenter.loadClassSchedule(token, selectedClassId);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    public enum ScheduleEnum {
        CLASS_LIST,CLASS_SCHEDULE;
    }
}
