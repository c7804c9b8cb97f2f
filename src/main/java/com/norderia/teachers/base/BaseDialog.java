/*
 * Builds and shows dialogs from a declarative Builder. The Builder records layout, texts,
 * visibilities, click listeners, size, gravity and animation into a DialogController.DialogParams.
 * create() then constructs a BaseDialog, whose constructor pairs it with a DialogController over
 * its window. It calls params.apply to inflate the content and wire the views, and only after that
 * sets cancel, dismiss and key behaviour. findView works only after create() has run apply,
 * because the controller's view helper is set there, and showDialog simply chains create and show.
 */
package com.norderia.teachers.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.norderia.teachers.R;

public class BaseDialog extends AppCompatDialog implements
        DialogInterface {
    /**
     * Created in the constructor with this dialog and its window; its view helper stays null until
     * DialogParams.apply sets it during Builder.create.
     */
    public DialogController controller;

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        controller = new DialogController(this, getWindow());
    }

    @Override
    public void show() {
        // Any exception thrown while showing is swallowed, so callers get no signal that the
        // dialog did not appear.
        try {
            super.show();
        } catch (Exception e){
            // 显示失败时忽略
        }
    }

    /**
     * Looks up a view through the controller's view helper cache; on a dialog not built by
     * Builder.create no helper was set, and the call fails with a NullPointerException.
     */
    public <T extends View> T findView(@IdRes int viewId){
        return controller.findView(viewId);
    }

    public static class Builder{
        public DialogController.DialogParams params;

        /**
         * 默认有主题的Builder
         */
        public Builder(@NonNull Context context) {
            this(context, R.style.BaseDialog);
        }

        /**
         * 弹框构造器
         * @param themeResId 弹框主题
         */
        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            // Every Builder owns a fresh params object, so settings made on one Builder never leak
            // into another.
            params = new DialogController.DialogParams(context);
            params.themeResId = themeResId;
        }

        /**
         * 设置布局
         */
        public Builder setContentView(int layoutId) {
            // Clearing customView matters because apply checks customView after layoutId and would
            // otherwise let an earlier custom view win over this layout.
            params.customView = null;
            params.layoutId = layoutId;
            return this;
        }

        /**
         * 点击外部是否取消弹框
         */
        public Builder setCancelable(boolean useCancel) {
            params.cancelable = useCancel;
            return this;
        }

        /**
         * 设置文本到TextView
         * @param viewId    View ID
         * @param text      文本
         */
        public Builder setText(@IdRes int viewId, CharSequence text){
            // Entries are keyed by view id, so setting text twice for the same id keeps only the
            // last value; ids missing from the layout are skipped at apply time.
            params.texts.put(viewId, text);
            return this;
        }

        /**
         * 设置控件可见性
         * @param viewId    View ID
         */
        public Builder setVisibility(@IdRes int viewId, int visibility){
            params.visibilities.put(viewId, visibility);
            return this;
        }

        /**
         * 设置点击事件
         * @param viewId    View ID
         * @param listener  点击监听
         */
        public Builder setOnClickListener(@IdRes int viewId, OnClickListener listener){
            // The listener later receives the dialog and the clicked view's id as its which
            // argument, and taps within 600 ms of the last accepted tap on any view of the dialog
            // are dropped.
            params.clickListeners.put(viewId, listener);
            return this;
        }

        /**
         * 布局方法
         * @param width 宽度
         */
        public Builder setWidth(int width){
            // Takes a pixel size or a ViewGroup.LayoutParams constant, which apply writes as the
            // window width; the height stays WRAP_CONTENT.
            params.width = width;
            return this;
        }

        /**
         * 设置全屏宽度，默认为自适应大小。
         */
        public Builder setFullWidth(){
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 设置是否启动底部动画效果
         * @param useAnimation  是否启动？
         */
        public Builder setFromBottom(boolean useAnimation){
            // Gravity becomes BOTTOM even when useAnimation is false; only the slide animation
            // style depends on the flag.
            if (useAnimation) {
                params.animationsRes = R.style.FromBottomAnimation;
            }
            params.gravity = Gravity.BOTTOM;
            return this;
        }

        public BaseDialog create(){
            BaseDialog dialog = new BaseDialog(params.context, params.themeResId);
            // apply runs first: it sets the content view and throws IllegalArgumentException when
            // neither a layout id nor a custom view was given, before any listener is attached.
            params.apply(dialog.controller);
            // 设置Dialog属性
            dialog.setCancelable(params.cancelable);
            // 当外部可点击时，显式点击外部可取消Dialog
            if (params.cancelable) {
                // Outside-touch cancelling is switched on only when cancelable; otherwise nothing
                // is set here and the dialog keeps its default.
                dialog.setCanceledOnTouchOutside(true);
            }
            // Cancel and dismiss listeners are set even when null, while the key listener is set
            // only when one was supplied.
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            return dialog;
        }

        /**
         * Returns the dialog even when show swallowed an exception, so the result does not tell
         * whether it appeared.
         */
        public BaseDialog showDialog() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
