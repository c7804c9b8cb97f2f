/*
 * Keeps one shared instance holding at most one non-cancelable waiting dialog with a message line.
 * show closes any held dialog and shows a new one for the given context. setMessage updates the
 * text of the dialog being shown, and dismiss closes and forgets it.
 */
package com.norderia.teachers.pages.dialog;

import android.content.Context;
import android.widget.TextView;

import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;

/**
 * 等待对话框
 */
public class WaitingDialog {

    public BaseDialog dialog;

    public static WaitingDialog instance;

    public static WaitingDialog getInstance() {
        if (instance == null) {
            synchronized (WaitingDialog.class) {
                if (instance == null) {
                    instance = new WaitingDialog();
                }
            }
        }
        return instance;
    }

    // 显示提示框
    public BaseDialog show(Context context, String message) {
        // The width is 70% of the screen width, so a 720 px screen gives 504 px.
        int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(context);
        dialogBuilder.setContentView(R.layout.dialog_waiting);
        dialogBuilder.setWidth(dialogWidth);
        dialogBuilder.setText(R.id.tv_waiting_message, message);
        dialogBuilder.setCancelable(false);
        // Each call closes and replaces the held dialog. It is not cancelable, so dismiss must be
        // called to close it.
        dismiss();
        dialog = dialogBuilder.showDialog();
        return dialog;
    }

    // 设置等待提示信息
    public void setMessage(CharSequence message) {
        // With no dialog held, the message is dropped and not kept for the next show.
        if (dialog != null) {
            TextView tv = dialog.findViewById(R.id.tv_waiting_message);
            if (tv != null) {
                tv.setText(message);
            }
        }
    }

    // 关闭提示框
    public synchronized void dismiss() {
        // The field is cleared, so a second call does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
