/*
 * Wraps a non-cancelable dialog holding a progress bar and a percent label for version update
 * progress. The bar and label are looked up once in the constructor. setMax should come before
 * setProgress, and the percent text is set separately. cancel and dismiss both drop the dialog,
 * after which show does nothing.
 */
package com.norderia.teachers.pages.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;

/**
 * 版本更新进度对话框
 */

public class UpdateProgressDialog {

    public BaseDialog dialog;
    public ProgressBar progressBar;
    public TextView percentText;

    public UpdateProgressDialog(Context context) {
        // The width is 70% of the screen width, so a 1080 px screen gives 756 px.
        int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(context);
        dialogBuilder.setContentView(R.layout.dialog_version_update_progress);
        dialogBuilder.setWidth(dialogWidth);
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        progressBar = dialog.findViewById(R.id.pb_version_update_progress);
        percentText = dialog.findViewById(R.id.tv_version_update_percent);
    }

    public void setMax(int max) {
        if (progressBar != null) progressBar.setMax(max);
    }

    public void setPercent(int percent) {
        // The text is built from the given integer, so 42 shows "42%"; it is not derived from the
        // bar's progress.
        if (percentText != null) percentText.setText(percent + "%");
    }

    public void setProgress(int progress) {
        if (progressBar != null) progressBar.setProgress(progress);
    }

    public void cancel() {
        if (dialog != null) {
            // Uses cancel rather than dismiss. Either way the field is cleared, so a later show
            // does nothing.
            dialog.cancel();
            dialog = null;
        }
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    // 关闭对话框
    public synchronized void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
