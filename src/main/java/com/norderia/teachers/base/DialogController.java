/*
 * Links a BaseDialog, its Window and the DialogViewHelper that owns the dialog's content views,
 * and carries DialogParams, the settings a Builder collects. DialogParams.apply is the single step
 * that turns those settings into a live dialog. It picks a view source, installs it as content and
 * stores the helper on the controller. It then replays the recorded texts, click listeners and
 * visibilities onto the views, and finally writes gravity, animation and size into the window
 * attributes. Until apply runs, viewHelper is null and findView cannot be used.
 */
package com.norderia.teachers.base;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

public class DialogController {
    /**
     * Set only by apply through setViewHelper; findView dereferences it directly without a null
     * check.
     */
    public DialogViewHelper viewHelper;
    public BaseDialog dialog;
    public Window window;

    public DialogController(BaseDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    public Window getWindow() {
        return window;
    }

    public void setViewHelper(DialogViewHelper viewHelper) {
        this.viewHelper = viewHelper;
    }

    public <T extends View> T findView(@IdRes int viewId){
        return viewHelper.findView(viewId);
    }

    /**
     * 弹框参数封装类
     */
    public static class DialogParams{
        /** 上下文 */
        public Context context;
        /** 主题 */
        public int themeResId;
        /** 点击外部是否能关闭Dialog */
        public boolean cancelable = true;
        /** 取消监听 */
        public DialogInterface.OnCancelListener onCancelListener;
        /** 关闭监听 */
        public DialogInterface.OnDismissListener onDismissListener;
        /** 按键监听 */
        public DialogInterface.OnKeyListener onKeyListener;

        /** 默认布局为0 */
        public int layoutId = 0;
        /** 自定义View */
        public View customView;
        /**
         * Keyed by view id; SparseArray keeps one value per id, so a later put for the same id
         * replaces the earlier one.
         */
        public SparseArray<CharSequence> texts = new SparseArray<>();
        public SparseArray<DialogInterface.OnClickListener> clickListeners = new SparseArray<>();
        /**
         * Holds a visibility value per view id, applied after the texts and click listeners.
         */
        public SparseIntArray visibilities = new SparseIntArray();
        /**
         * 宽度 默认自适应大小
         */
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 高度 默认自适应大小
         */
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 进入、退出动画
         */
        public int animationsRes = 0;
        /**
         * 弹框显示的位置
         */
        public int gravity = Gravity.CENTER;

        public DialogParams(Context context) {
            this.context = context;
        }

        /**
         * 应用参数到弹框
         * @param dialogController  DialogController
         */
        public void apply(DialogController dialogController){
            DialogViewHelper viewHelper = null;
            // 根据获取到的layoutId构建viewHelper对象
            if (layoutId != 0) {
                // Inflates the layout here, at apply time, using the context captured when the
                // Builder was made.
                viewHelper = new DialogViewHelper(this.context, layoutId);
            }
            // 根据自定义View构建viewHelper对象
            if (customView != null) {
                // Checked after the layout branch, so when both a layout id and a custom view are
                // set, the custom view is used and the inflated layout is dropped.
                viewHelper = new DialogViewHelper();
                viewHelper.setRootView(customView);
            }
            if (viewHelper == null) {
                // Reached only when the layout id is zero and no custom view was given.
                throw new IllegalArgumentException("请设置布局setContentView()！");
            }
            // Content must be set before the loops below, because every lookup searches the
            // helper's root view.
            dialogController.getDialog().setContentView(viewHelper.getRootView());
            // 设置DialogController的dialogViewHelper
            dialogController.setViewHelper(viewHelper);

            // 设置TextView的text
            for (int i = 0, len = texts.size(); i < len; i++) {
                // Each id is looked up in the root view; ids not found are skipped silently, while
                // a found view that is not a TextView fails with ClassCastException.
                viewHelper.setText(texts.keyAt(i), texts.valueAt(i));
            }

            // 设置啊点击事件
            for (int i = 0, len = clickListeners.size() ; i < len ; i++)
            {
                // The dialog is passed along so each wrapped listener can report it as the
                // DialogInterface argument.
                viewHelper.setOnClickListener(dialogController.getDialog(),
                        clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            // 设置控件的可见性
            for (int i = 0, len = visibilities.size(); i < len; i++) {
                // Same lookup as for texts; missing ids are ignored.
                viewHelper.setVisibility(visibilities.keyAt(i), visibilities.valueAt(i));
            }

            //配置自定义的效果
            Window window = dialogController.getWindow();
            // 设置位置
            window.setGravity(gravity);
            // 设置动画
            if (animationsRes != 0) {
                // Zero means no animation was requested, and the window keeps the theme's
                // animation style.
                window.setWindowAnimations(animationsRes);
            }
            // 设置宽高
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and height are written into the window's current attributes and pushed back
            // with setAttributes; for example, setFullWidth yields a MATCH_PARENT width with a
            // WRAP_CONTENT height, giving a full-width strip sized to its content.
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
