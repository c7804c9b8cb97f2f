/*
 * Shows one class's attendance records as a paged list that the teacher can narrow by student
 * name, by one of three days and by normal or anomalous type. At start-up the presenter fetches
 * the teacher's classes. The first answer picks a class and asks for page 1 of its records, and
 * later answers fill the class chooser opened from the title bar. Filter changes, refreshes,
 * load-mores and class picks set pageNum and call loadAttendanceList with the shared filter
 * fields. The presenter's callbacks then replace rows when pageNum is 1 or append them otherwise,
 * and lastRequest tells the retry layout which call to repeat.
 */
package com.norderia.teachers.pages.main.home.attendance;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jimi.common.base.BaseActivity;
import com.jimi.common.widget.TitleBar;
import com.kingja.loadsir.core.LoadSir;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.net.HttpStatus;
import com.norderia.teachers.pages.adapter.AttendanceRecyclerAdapter;
import com.norderia.teachers.pages.dialog.ChooseClassDialog;
import com.norderia.teachers.pages.dialog.TipsSingleDialog;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.entity.AttendanceBean;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.pages.main.home.attendance.detail.AttendanceDetailActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 考勤信息页面
 */
public class ClassAttendanceActivity
        extends BaseActivity<ClassAttendancePresenter>
        implements IClassAttendanceView.IView, ChooseClassDialog.OnChooseClassListener {

    @BindView(R.id.edt_class_attendance_name)           public AppCompatEditText edtClassAttendanceName;
    @BindView(R.id.tv_class_attendance_search)          public AppCompatTextView tvClassAttendanceSearch;
    @BindView(R.id.tl_class_attendance_day)             public TabLayout tlClassAttendanceDay;
    @BindView(R.id.ckb_class_attendance_abnormal)       public AppCompatCheckBox ckbClassAttendanceAbnormal;
    @BindView(R.id.srl_class_attendance_refresh)        public SmartRefreshLayout srlClassAttendanceRefresh;
    @BindView(R.id.rv_class_attendance_list)            public RecyclerView rvClassAttendanceList;

    /**
     * Set only where a failure shows the error layout or keeps the request for retry; onNetReload
     * switches on it to pick which presenter call to repeat.
     */
    public Request lastRequest;
    /**
     * Created in initView, so setListener, which registers its click handler, must run after
     * initView.
     */
    public AttendanceRecyclerAdapter attendanceAdapter;
    public ChooseClassDialog classDialog;
    /**
     * Holds the rows that were handed to the adapter: replaced when page 1 arrives or comes back
     * empty, and appended to for later pages.
     */
    public List<AttendanceBean> attendanceList = new ArrayList<>();

    /**
     * Read from Hawk once in initView; every presenter call in this class passes this copy.
     */
    public String token;
    /**
     * Null until the first class list answer or a chooser pick sets it; each attendance request
     * and the detail screen use it.
     */
    public String classId;
    /**
     * The three filters sent with each attendance request. The tab listener sets day to one of
     * three strings and the checkbox sets attendanceType to one of two.
     */
    public String studentName = "";
    public String day = "TODAY";
    public String attendanceType = "anomalous";
    /**
     * Decides whether a class list answer picks a class itself or opens the chooser. It is cleared
     * only when the first answer has data or is empty, so after a failed first request a retry is
     * still treated as the first load.
     */
    public boolean firstLoad = true;
    /**
     * One-based page of 20 rows. Example: after two load-mores it is 3, and an empty answer for
     * page 3 steps it back to 2 and marks the end of the list.
     */
    public int pageNum = 1;

    @Override
    public ClassAttendancePresenter createPresenter() {
        return new ClassAttendancePresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_class_attendance;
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
    public void onContentViewInitCompleted(View contentView) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // No newer token is read later in this class, so requests keep using this value for the
        // life of the screen.
        token = Hawk.get("token");

        mTitleBar.setTitleText(R.string.home_class_attendance_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);

        mTitleBar.setRightText(R.string.home_class_schedule_chooser);
        mTitleBar.getRightCtv().setTextSize(16);
        mTitleBar.setRightDrawable(getDrawable(R.drawable.icon_list_down));
        mTitleBar.setRightCtvWidth(TitleBar.dp2px(this, 100));
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.blue_5096FF));

        // The header serves pull-to-refresh and the footer serves load-more; both are handled in
        // setListener.
        srlClassAttendanceRefresh.setRefreshHeader(new ClassicsHeader(this));
        srlClassAttendanceRefresh.setRefreshFooter(new ClassicsFooter(this));

        attendanceAdapter = new AttendanceRecyclerAdapter();
        rvClassAttendanceList.setLayoutManager(new LinearLayoutManager(this));
        rvClassAttendanceList.setAdapter(attendanceAdapter);

        // A single dialog is reused. Each later class list answer refills and shows it, and a pick
        // comes back through onClassChosen.
        classDialog = new ChooseClassDialog(this);
        classDialog.setListener(this);
    }

    @Override
    public void onClickRightCtv() {
        super.onClickRightCtv();
        // Every answer dismisses this dialog. Once firstLoad is false, it also opens the class
        // chooser.
        WaitingDialog.getInstance().show(this, getString(R.string.all_loading_data));
        mPresenter.loadTeachClasses(token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // WaitingDialog is reached through getInstance(), so it is dismissed here in case a
        // request was still pending when the screen closed.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        // Repeats the failed call with the current token, filters and page, and shows the loading
        // layout while it runs.
        switch (lastRequest) {
            case CLASS_LIST:
                showLayout(LoadingCallback.class);
                mPresenter.loadTeachClasses(token);
                break;

            case ATTENDANCE_LIST:
                showLayout(LoadingCallback.class);
                mPresenter.loadAttendanceList(token, classId, studentName, day, attendanceType, pageNum);
                break;
        }
    }

    @Override
    public void onAttendanceError(int code, String errorMsg) {
        // Called in every case, so an error answer never leaves the loading or error layout
        // covering the list.
        showSuccess();
        // An empty-list code is treated as having no rows rather than as a failure, so no retry is
        // recorded.
        if (code == HttpStatus.EMPTY_LIST) {
            if (pageNum == 1) {
                attendanceList = new ArrayList<>();
                // On page 1 the rows shown are cleared and the attendance empty view is shown
                // instead.
                attendanceAdapter.setList(null);
                attendanceAdapter.setEmptyView(R.layout.view_empty_attendance);
                srlClassAttendanceRefresh.finishRefresh();
            }
            else {
                // Undoes the increment made by onLoadMore. The no-more-data mark then blocks
                // load-more until a search, tab or checkbox change calls setNoMoreData(false).
                pageNum -= 1;
                srlClassAttendanceRefresh.finishLoadMoreWithNoMoreData();
            }
        }
        else {
            // Any other error keeps the rows already shown, records the request for retry and
            // shows the message. A later page steps back too, so the next load-more asks again.
            if (pageNum == 1) {
                srlClassAttendanceRefresh.finishRefresh();
            }
            else {
                pageNum -= 1;
                srlClassAttendanceRefresh.finishLoadMore();
            }
            lastRequest = Request.ATTENDANCE_LIST;
            ToastUtil.show(errorMsg);
        }
        // Covers the waiting dialog shown by a search, tab, checkbox or class pick that started
        // this request.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        if (mBaseLoadService == null) {
            // Registered only once, on the refresh layout, so the loading and error layouts
            // replace only that area. Reload taps go to onNetReload.
            mBaseLoadService = LoadSir.getDefault().register(srlClassAttendanceRefresh, this::onNetReload);
        }
        showLayout(LoadingCallback.class);
        // firstLoad is still true here, so the answer picks the first class rather than opening
        // the chooser.
        mPresenter.loadTeachClasses(token);
    }

    @Override
    public void setListener() {
        // Opens the detail screen for the tapped student within the class currently shown.
        attendanceAdapter.setOnItemClickListener(bean -> {
            Intent intent = new Intent(this, AttendanceDetailActivity.class);
            intent.putExtra(Constant.classIdKey, classId);
            intent.putExtra(Constant.studentIdKey, bean.getStudentId());
            startActivity(intent);
        });

        // 刷新加载
        srlClassAttendanceRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // This raises pageNum before asking, so a failed request must undo it, as
            // onAttendanceError does.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum += 1;
                mPresenter.loadAttendanceList(token, classId, studentName, day, attendanceType, pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and keeps the name, day and type filters.
                pageNum = 1;
                mPresenter.loadAttendanceList(token, classId, studentName, day, attendanceType, pageNum);
            }
        });

        // 搜索学生
        tvClassAttendanceSearch.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                Editable nameText = edtClassAttendanceName.getText();
                // Every new search starts at page 1 and clears any no-more-data mark left by an
                // earlier query.
                pageNum = 1;
                srlClassAttendanceRefresh.setNoMoreData(false);
                // An empty or missing field searches with an empty name, which is the same as
                // having no name filter.
                studentName = nameText == null ? "" : nameText.toString().trim();
                WaitingDialog.getInstance().show(ClassAttendanceActivity.this, getString(R.string.all_loading_data));
                mPresenter.loadAttendanceList(token, classId, studentName, day, attendanceType, pageNum);
            }
        });

        // 切换日期
        tlClassAttendanceDay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The positions must match the tab order in the layout; any position other than 0
                // to 2 keeps the previous day but still reloads.
                if (tab != null) {
                    switch (tab.getPosition()) {
                        case 0:
                            day = "TODAY";
                            break;

                        case 1:
                            day = "YESTERDAY";
                            break;

                        case 2:
                            day = "BEFOREYESTERDAY";
                            break;
                    }
                    pageNum = 1;
                    srlClassAttendanceRefresh.setNoMoreData(false);
                    WaitingDialog.getInstance().show(ClassAttendanceActivity.this, getString(R.string.all_loading_data));
                    mPresenter.loadAttendanceList(token, classId, studentName, day, attendanceType, pageNum);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 切换考勤类型
        ckbClassAttendanceAbnormal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked asks for anomalous records and unchecked asks for normal ones; either change
            // reloads from page 1.
            if (isChecked) {
                attendanceType = "anomalous";
            }
            else {
                attendanceType = "normal";
            }
            pageNum = 1;
            srlClassAttendanceRefresh.setNoMoreData(false);
            WaitingDialog.getInstance().show(this, getString(R.string.all_loading_data));
            mPresenter.loadAttendanceList(token, classId, studentName, day, attendanceType, pageNum);
        });
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onClassListLoaded(List<TeachClassBean> classList) {
        // An answer with data or an empty answer clears firstLoad below, so later answers, such as
        // those requested from the title-bar button, fill the chooser instead.
        if (firstLoad) {
            // The title-bar button may have asked before the first answer was handled.
            WaitingDialog.getInstance().dismiss();
            // Takes the first class in the answer. The title bar shows that class's name, or the
            // generic chooser label when the name is empty.
            TeachClassBean classBean = classList.get(0);
            if (classBean != null && !TextUtils.isEmpty(classBean.getClassId())) {
                String className = TextUtils.isEmpty(classBean.getClassName())
                        ? getString(R.string.home_class_schedule_chooser)
                        : classBean.getClassName();
                classId = classBean.getClassId();
                mTitleBar.setRightText(className);
                // Sends an empty name, which matches studentName's starting value.
                mPresenter.loadAttendanceList(token, classId, "", day, attendanceType, pageNum);
            }
            else {
                // If the first class has no id, the class schedule empty view is shown and no
                // attendance is requested.
                attendanceAdapter.setList(null);
                attendanceAdapter.setEmptyView(R.layout.view_empty_class_schedule_list);
                showSuccess();
            }
            firstLoad = false;
        }
        else {
            WaitingDialog.getInstance().dismiss();
            classDialog.setClasses(classList);
            classDialog.show();
        }
    }

    @Override
    public void onAttendanceLoaded(List<AttendanceBean> attendanceList) {
        showSuccess();
        WaitingDialog.getInstance().dismiss();
        // The caller has already set pageNum, so it tells whether this answer is a new page 1 or a
        // later page. Example: load-more raised it from 1 to 2, so these rows go after the first
        // 20.
        if (pageNum == 1) {
            this.attendanceList = attendanceList;
            attendanceAdapter.setList(attendanceList);
            srlClassAttendanceRefresh.finishRefresh();
        }
        else {
            this.attendanceList.addAll(attendanceList);
            attendanceAdapter.addData(attendanceList);
            srlClassAttendanceRefresh.finishLoadMore();
        }
    }

    @Override
    public void onClassListError(int code, String errorMsg) {
        if (firstLoad) {
            // The title-bar button may have asked before the first answer was handled.
            WaitingDialog.getInstance().dismiss();
            if (code == HttpStatus.EMPTY_LIST) {
                showSuccess();
                // No class exists to load. The content layout is shown with a tip, and firstLoad
                // is cleared so that the title-bar button takes the chooser path.
                TipsSingleDialog.getInstance().show(this, getString(R.string.all_empty_teach_class));
                firstLoad = false;
            }
            else {
                // Any other first-load failure shows the error layout with a retry that calls
                // loadTeachClasses again.
                lastRequest = Request.CLASS_LIST;
                showLayout(ErrorCallback.class);
                ToastUtil.show(errorMsg);
            }
        }
        else {
            // After the first load, a failure only shows a message and the chooser stays closed.
            WaitingDialog.getInstance().dismiss();
            if (code == HttpStatus.EMPTY_LIST) {
                TipsSingleDialog.getInstance().show(this, getString(R.string.all_empty_teach_class));
            }
            else {
                ToastUtil.show(errorMsg);
            }
        }
    }

    @Override
    public void onClassChosen(TeachClassBean classBean) {
        String className = TextUtils.isEmpty(classBean.getClassName())
                ? getString(R.string.home_class_schedule_chooser)
                : classBean.getClassName();
        // A new class restarts paging. The day and type filters carry over, and the name filter is
        // cleared.
        pageNum = 1;
        classId = classBean.getClassId();
        // Page 1 asks without a name, so later pages and refreshes must too.
        studentName = "";
        mTitleBar.setRightText(className);
        WaitingDialog.getInstance().show(this, getString(R.string.all_loading_data));
        mPresenter.loadAttendanceList(token, classId, "", day, attendanceType, pageNum);
    }

    /**
     * Names the two presenter calls that onNetReload can repeat.
     */
    public enum Request {
        CLASS_LIST,
        ATTENDANCE_LIST
    }
}
