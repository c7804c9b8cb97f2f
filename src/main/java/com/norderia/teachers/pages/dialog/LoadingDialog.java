package com.norderia.teachers.pages.dialog;

import android.content.Context;

import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;

/**
 * 加载对话框
 */

public class LoadingDialog {

    public BaseDialog dialog;

    /**
     * A single shared instance, created lazily by getInstance with double-checked locking.
     */
    public static LoadingDialog instance;

    public static LoadingDialog getInstance() {
        if (instance == null)
            synchronized (LoadingDialog.class) {
                if (instance == null)
                    instance = new LoadingDialog();
            }
        return instance;
    }

    /**
     * 展示加载对话框
     *
     * @param context 上下文
     * @param message 加载信息
     */
    public void show(Context context, CharSequence message) {
        // Each call builds a new dialog for the given context and closes and replaces the held one.
        // The back key cannot close it.
        BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(context);
        dialogBuilder.setContentView(R.layout.dialog_loading);
        dialogBuilder.setText(R.id.tv_loading_message, message);
        dialogBuilder.setCancelable(false);
        dismiss();
        dialog = dialogBuilder.showDialog();
    }

    /**
     * 关闭加载对话框
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes repeated dismiss calls do nothing.
            dialog = null;
        }
    }
}
