/*
 * Shows short toasts through the application context, so callers need no Activity.
 */
package com.norderia.teachers.tools.utils;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.norderia.teachers.TeacherApplication;

/**
 * 以应用上下文弹出提示
 */
public class ToastUtil {

    public static void show(String msg) {
        // Null or empty messages are ignored, which also covers string resources that resolve to
        // empty text.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(TeacherApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(@StringRes int resId) {
        show(TeacherApplication.getInstance().getString(resId));
    }
}
