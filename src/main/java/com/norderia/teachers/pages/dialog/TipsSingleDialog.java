/*
 * Keeps one shared instance that shows a cancelable tip dialog with a fixed title and a single
 * confirm button that closes it. show builds and stores a new dialog on each call, so dismiss only
 * closes the most recently shown one.
 */
package com.norderia.teachers.pages.dialog;

import android.content.Context;

import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;

/**
 * 只有一个按钮的提示对话框
 */

public class TipsSingleDialog {

    public BaseDialog dialog;

    public static TipsSingleDialog instance;

    public static TipsSingleDialog getInstance() {
        if (instance == null) {
            synchronized (TipsSingleDialog.class) {
                if (instance == null) {
                    instance = new TipsSingleDialog();
                }
            }
        }
        return instance;
    }

    // 显示提示框
    public BaseDialog show(Context context, String message) {
        // The width is 60% of the screen width, so a 1080 px screen gives 648 px.
        int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6);
        BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(context);
        dialogBuilder.setContentView(R.layout.dialog_generic);
        dialogBuilder.setWidth(dialogWidth);
        dialogBuilder.setText(R.id.tv_dialog_generic_title, context.getString(R.string.dialog_tips_title));
        dialogBuilder.setText(R.id.tv_dialog_generic_content, message);
        dialogBuilder.setText(R.id.tv_dialog_generic_button, context.getString(R.string.dialog_tips_confirm));
        dialogBuilder.setOnClickListener(R.id.tv_dialog_generic_button, (dialog, which) -> dialog.dismiss());
        dialogBuilder.setCancelable(true);
        // Any earlier dialog is not closed here; only the newest is kept for dismiss.
        dialog = dialogBuilder.showDialog();
        return dialog;
    }

    // 关闭提示框
    public synchronized void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
