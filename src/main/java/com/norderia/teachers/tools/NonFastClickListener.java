/*
 * Wraps View clicks so onSingleClick runs only when more than 500 ms of uptime have passed since
 * the last accepted click.
 */
package com.norderia.teachers.tools;

import android.os.SystemClock;
import android.view.View;

/**
 * 不响应高频率或重复点击事件的监听器
 */
public abstract class NonFastClickListener implements View.OnClickListener {

    /**
     * Static, so the window is shared by every instance: an accepted click on one view blocks
     * clicks on any other view for 500 ms.
     */
    public static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long current = SystemClock.uptimeMillis();
        if (current - lastClickTime > 500) {
            lastClickTime = current;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
