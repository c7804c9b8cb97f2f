/*
 * Owns a dialog's root view and finds child views by id. Each found view is cached behind a
 * WeakReference, so repeated lookups skip findViewById without keeping views alive. The text,
 * visibility and click setters all go through findView and do nothing when an id is absent. Click
 * handling adds a debounce shared by every view registered on the same helper.
 */
package com.norderia.teachers.base;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import java.lang.ref.WeakReference;

public class DialogViewHelper {
    /**
     * Dialog布局View
     */
    public View rootView = null;
    /**
     * View控件集合
     */
    public SparseArray<WeakReference<View>> viewCache;
    /**
     * 上一次时间
     */
    public long lastClickTime = 0;

    /**
     * 通过布局文件id构造
     * @param context   Context
     * @param layoutId  布局文件
     */
    public DialogViewHelper(Context context, int layoutId){
        this();
        // Inflated with a null parent, so the root's layout_ attributes get no parent LayoutParams
        // to apply to; window size comes from DialogParams instead.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 无参构造
     */
    public DialogViewHelper() {
        // The layout constructor calls this one first, so the cache exists whichever constructor
        // is used.
        viewCache = new SparseArray<>();
    }

    /**
     * 获取Dialog布局View
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 重设Dialog布局
     * @param rootView  Dialog布局View
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 查找View
     * @param viewId    View 的 id
     */
    public <V extends View> V findView(@IdRes int viewId){
        // A cached reference may have been cleared by the garbage collector; view then stays null
        // and the lookup falls back to the root view.
        WeakReference<View> viewRef = viewCache.get(viewId);
        View view = null;
        if (viewRef != null) {
            // 从缓存获取到View
            view = viewRef.get();
        }
        // 缓存中没有，从rootView查找，并储存
        if (view == null) {
            // Throws NullPointerException if no root view was set. Ids that are not found are not
            // cached, so each later call searches again.
            view = rootView.findViewById(viewId);
            // 如果查找到了，缓存View
            if (view != null) {
                viewCache.put(viewId, new WeakReference<>(view));
            }
        }
        //noinspection unchecked
        return (V) view;
    }

    /**
     * 设置文本
     * @param viewId    View Id
     * @param text      文本
     */
    public void setText(@IdRes int viewId, CharSequence text) {
        // The generic return is cast at this assignment, so an id that belongs to a non-TextView
        // throws ClassCastException here.
        TextView tv = findView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * 添加控件监听
     * @param dialog    Dialog
     * @param viewId    控件Id
     * @param listener  监听
     */
    public void setOnClickListener(final BaseDialog dialog, @IdRes int viewId, final DialogInterface.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            // lastClickTime is one field for the whole helper, so the 600 ms window spans all
            // views. A tap on one view at 1000 ms blocks a tap on another at 1400 ms, while a tap
            // at 1700 ms passes, since 700 exceeds 600.
            view.setOnClickListener(v -> {
                long now = System.currentTimeMillis();
                if (now - lastClickTime > 600L) {
                    lastClickTime = now;
                    // The dialog is not dismissed here; the listener decides.
                    listener.onClick(dialog, v.getId());
                }
            });

        }
    }

    /**
     * 设置控件可见状态
     */
    public void setVisibility(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
