/*
 * Shows the home tab: a banner, a greeting chosen by the hour, today's date and weekday, the
 * teacher's homework and notice counts, and shortcuts to homework, notices and the class schedule.
 * initView reads the token, sets the banner, joins TeacherObservable and registers a minute-tick
 * receiver. loadData fills in the greeting and asks the presenter for statistics, which come back
 * through showStatistics or showError. The receiver refreshes the greeting and date at the top of
 * each hour, and onDestroy undoes both registrations.
 */
package com.norderia.teachers.pages.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.jimi.common.base.BaseFragment;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.StatisticsBean;
import com.norderia.teachers.pages.main.home.homework.HomeworkOrNotifyActivity;
import com.norderia.teachers.pages.main.home.schedule.ClassScheduleActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.observer.TeacherObservable;
import com.norderia.teachers.tools.observer.TeacherObserver;
import com.norderia.teachers.tools.utils.DateUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.norderia.teachers.tools.utils.ViewUtil;
import com.norderia.teachers.view.BarButtonView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Calendar;

public class TeacherHomeFragment extends BaseFragment<TeacherHomePresenter> implements ITeacherHomeContract.IView, TeacherObserver {

    @BindView(R.id.iv_home_banner)
    public AppCompatImageView ivHomeBanner;
    @BindView(R.id.tv_home_welcome_message)
    public AppCompatTextView tvHomeWelcomeMessage;
    @BindView(R.id.tv_home_date)
    public AppCompatTextView tvHomeDate;
    @BindView(R.id.tv_home_homework)
    public AppCompatTextView tvHomeHomework;
    @BindView(R.id.tv_home_class_notification)
    public AppCompatTextView tvHomeClassNotification;
    @BindView(R.id.tv_home_class_schedule)
    public AppCompatTextView tvHomeClassSchedule;
    @BindView(R.id.bbv_home_set_homework)
    public BarButtonView bbvHomeSetHomework;
    @BindView(R.id.bbv_home_send_notification)
    public BarButtonView bbvHomeSendNotification;

    /**
     * Kept from onAttach because the receiver registration and the click intents need it.
     */
    public Context context;
    /**
     * Session token from Hawk, passed to every statistics request.
     */
    public String token;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the shared observable and unregisters the tick receiver on the same stored
        // context it was registered on.
        TeacherObservable.getInstance().unregisterObserver(this);
        unregisterTimeTick();
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.fragment_teacher_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");
        ViewUtil.setImageFromResource(getResources(), ivHomeBanner, R.drawable.img_banner);
        // Paired with the unregistration in onDestroy; showTeacher in the main activity notifies
        // this observable.
        TeacherObservable.getInstance().registerObserver(this);
        // Registration uses the context stored in onAttach, so it depends on attachment having
        // happened first.
        registerTimeTick();
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        super.loadData();
        // Greeting and date are set right away here; the tick receiver only refreshes them on the
        // hour.
        updateWelcomeAndDate();
        //获取老师作业与通知统计信息
        mPresenter.loadStatistics(token);
    }

    @Override
    public void bindClickListeners() {
        //作业和通知的快捷按钮监听
        tvHomeHomework.setOnClickListener(clickListener);
        tvHomeClassNotification.setOnClickListener(clickListener);
        //查看班级课程表
        tvHomeClassSchedule.setOnClickListener(clickListener);
        //作业和通知按钮的监听
        bbvHomeSetHomework.setOnClickListener(clickListener);
        bbvHomeSendNotification.setOnClickListener(clickListener);
    }

    /**
     * Homework and notice entries open the same activity. The isHomeworkKey extra picks the mode:
     * true for homework, false for notices.
     */
    public NonFastClickListener clickListener = new NonFastClickListener() {
        @Override
        public void onSingleClick(View view) {
            Intent intent = new Intent(context, HomeworkOrNotifyActivity.class);
            // Each homework id pair and each notice id pair shares one branch; any id not listed
            // falls to default and does nothing.
            switch (view.getId()) {
                case R.id.tv_home_homework:
                case R.id.bbv_home_set_homework:
                    intent.putExtra(Constant.isHomeworkKey, true);
                    startActivity(intent);
                    break;
                case R.id.tv_home_class_notification:
                case R.id.bbv_home_send_notification:
                    intent.putExtra(Constant.isHomeworkKey, false);
                    startActivity(intent);
                    break;
                case R.id.tv_home_class_schedule:
                    // The schedule screen opens without the mode extra.
                    startActivity(new Intent(context, ClassScheduleActivity.class));
                    break;
                default:
            }
        }
    };

    @Override
    public TeacherHomePresenter createPresenter() {
        return new TeacherHomePresenter();
    }

    @Override
    public void showStatistics(StatisticsBean bean) {
        // Counts appear as plain numbers in the end text of the two bar buttons; for example, 3
        // homework items shows "3".
        int homeworkNum = bean.getHomeworkNum();
        int noticeNum =  bean.getNoticeNum();
        bbvHomeSetHomework.setEndText(String.valueOf(homeworkNum));
        bbvHomeSendNotification.setEndText(String.valueOf(noticeNum));
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Shows the code and message joined by a space; for example, 500 and timeout give "500
        // timeout".
        ToastUtil.show(errorCode + " " + msg);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**************************************************************************
     *                                *问候语和日期动态更新*
     ***************************************************************************/

    // 时间广播接收器，整点更新主页问候语和日期
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_TIME_TICK arrives once a minute, and only the tick whose minute is 0 updates
            // the screen, so the greeting and date change hourly: at 14:00, but not at 14:01.
            Calendar calendar = Calendar.getInstance();
            int minute = DateUtil.getMinute(calendar);
            Log.e("时间变化", DateUtil.getHour(calendar) + ":" + minute);
            if (minute == 0) {
                updateWelcomeAndDate();
            }
        }
    };

    // 登记广播接收器
    public final void registerTimeTick() {
        IntentFilter homeIntentFilter = new IntentFilter();
        homeIntentFilter.addAction(Intent.ACTION_TIME_TICK); // 每分钟变化
        // ACTION_TIME_TICK is delivered only to receivers registered in code, which is why it is
        // registered here.
        context.registerReceiver(timeTickReceiver, homeIntentFilter);
    }

    // 取消登记广播接收器
    public final void unregisterTimeTick() {
        context.unregisterReceiver(timeTickReceiver);
    }

    //更新问候语和日期
    public final synchronized void updateWelcomeAndDate() {
        // The method is synchronized on the fragment, so calls from loadData and from the tick
        // receiver never interleave their writes.
        Calendar calendar = Calendar.getInstance();
        int hour = DateUtil.getHour(calendar);
        // Bands are checked top-down, and each resource suffix is the band's starting hour: hour 7
        // picks greetings_6, 13 picks greetings_12 and 22 picks greetings_21.
        if (hour < 6) {
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_0));
        } else if (hour < 8) {
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_6));
        } else if (hour < 12) {
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_8));
        } else if (hour < 14) {
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_12));
        } else if (hour < 18) {
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_14));
        } else if (hour < 21) {
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_18));
        } else {
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_21));
        }
        // 更新日期
        String date = DateUtil.formatToday(getString(R.string.home_date_format)) +
                " " + DateUtil.getWeekDay(DateUtil.getToday());
        // The date text is today formatted with home_date_format, then a space, then the weekday
        // name from DateUtil.
        tvHomeDate.setText(date);
    }
}
