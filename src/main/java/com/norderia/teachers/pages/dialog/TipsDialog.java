package com.norderia.teachers.pages.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;

/**
 * 提示对话框
 */

public class TipsDialog {

    // 权限申请提示框
    public static BaseDialog showPermissionDialog(Context context, String content, DialogInterface.OnClickListener onClickListenerLeft, DialogInterface.OnClickListener onClickListenerRight) {
        // The permission prompt uses a fixed title and cancel/confirm labels; the caller supplies
        // both actions.
        return buildGeneralDialog(context, context.getString(R.string.dialog_permission), content, context.getString(R.string.cancel), context.getString(R.string.confirm), onClickListenerLeft, onClickListenerRight);
    }

    /**
     * 展示警告对话框，确认后打开应用详情设置页
     *
     * @param context 上下文
     * @param content 对话框内容
     */
    public static BaseDialog showWarningDialog(final Context context, String content) {
        // The left button only cancels. The right button closes the dialog and opens the system app
        // details settings page for this package.
        return buildGeneralDialog(context, context.getString(R.string.dialog_warning), content, context.getString(R.string.cancel), context.getString(R.string.confirm), (dialog, which) -> dialog.cancel(), (dialog, which) -> {
            Intent intent = new Intent();
            // NEW_TASK lets the settings page start even when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //使用 fromParts() 方法由包名构造 package 形式的 Uri
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a Uri of the form package:<this app's package name>.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
            dialog.dismiss();
        });
    }

    /**
     * 展示一个需要标题的对话框
     *
     * @param context              上下文
     * @param title                标题
     * @param content              内容
     * @param onClickListenerLeft  左一点击事件
     * @param onClickListenerRight 右一点击事件
     * @return 对话框
     */
    public static BaseDialog showTitledDialog(Context context, String title, String content, DialogInterface.OnClickListener onClickListenerLeft, DialogInterface.OnClickListener onClickListenerRight) {
        // Same as the permission prompt, except the caller provides the title.
        return buildGeneralDialog(context, title, content, context.getString(R.string.cancel), context.getString(R.string.confirm), onClickListenerLeft, onClickListenerRight);
    }

    /**
     * 建立一个常规的可以自定义的对话框，自定义地方有 标题、内容、左一按钮、右一按钮、点击事件
     *
     * @param context              上下文
     * @param title                标题
     * @param content              内容
     * @param leftButton           左按钮
     * @param rightButton          右按钮
     * @param onClickListenerLeft  左一点击事件
     * @param onClickListenerRight 右一点击事件
     * @return 对话框
     */
    public synchronized static BaseDialog buildGeneralDialog(Context context, String title, String content, String leftButton, String rightButton, DialogInterface.OnClickListener onClickListenerLeft, DialogInterface.OnClickListener onClickListenerRight) {
        // Width is 70% of the screen width, truncated; a 1080 px wide screen gives 756.
        int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(context);
        dialogBuilder.setContentView(R.layout.dialog_general);
        dialogBuilder.setWidth(dialogWidth);
        // Not cancelable, so the back key does nothing and each button listener must close the
        // dialog itself.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setText(R.id.tv_dialog_general_title, title);
        dialogBuilder.setText(R.id.tv_dialog_general_content, content);
        dialogBuilder.setText(R.id.tv_dialog_general_left, leftButton);
        dialogBuilder.setText(R.id.tv_dialog_general_right, rightButton);
        dialogBuilder.setOnClickListener(R.id.tv_dialog_general_left, onClickListenerLeft);
        dialogBuilder.setOnClickListener(R.id.tv_dialog_general_right, onClickListenerRight);
        // The dialog is already showing when it is returned.
        return dialogBuilder.showDialog();
    }
}
