/*
 * Shows a three-second countdown on the exit button and then exits the app through
 * TeacherApplication. initView posts a delayed message to MyHandler, which lowers countdown once
 * per second and relabels the button, then exits when the count reaches 1. Tapping the button
 * exits at once. Pending messages are removed on that tap and in onDestroy, so no tick runs after
 * either.
 */
package com.norderia.teachers.pages.main.mine.account.next;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.R;
import com.norderia.teachers.TeacherApplication;
import com.norderia.teachers.tools.NonFastClickListener;

import java.lang.ref.WeakReference;

public class ExitActivity extends BaseActivity {

    @BindView(R.id.tv_exit_tips)
    public TextView tvExitTips;
    @BindView(R.id.btn_exit_exit_login)
    public AppCompatButton btnExitExitLogin;

    /**
     * Counts the seconds left before exit; initView sets it to 3 and MyHandler counts it down.
     */
    public int countdown = 3;
    public MyHandler handler;

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        handler = new MyHandler(this);

        countdown = 3;
        btnExitExitLogin.setText(getString(R.string.mine_exit_after_second, countdown));
        // The first tick arrives after one second; each later tick is posted by MyHandler itself.
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setListener() {
        btnExitExitLogin.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Removing pending messages first keeps a queued tick from calling exitApp a
                // second time.
                handler.removeCallbacksAndMessages(null);
                TeacherApplication.getInstance().exitApp();
            }
        });
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_exit;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep it alive.
     */
    public static class MyHandler extends Handler {

        public WeakReference<ExitActivity> activityRef;

        public MyHandler(ExitActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            ExitActivity activity = activityRef.get();
            // Trace: 3 becomes 2 and 2 becomes 1, each with a new label and another one-second
            // delay; when the count is 1 the app exits, about three seconds after start.
            if (activity.countdown > 1) {
                activity.countdown--;
                activity.btnExitExitLogin.setText(activity.getString(R.string.mine_exit_after_second, activity.countdown));
                sendEmptyMessageDelayed(0, 1000);
            } else {
                TeacherApplication.getInstance().exitApp();
            }
        }
    }
}
