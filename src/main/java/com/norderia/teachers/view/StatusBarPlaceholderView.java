package com.norderia.teachers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 沉浸式页面顶部：上方留出状态栏高度，内容（如标题栏）作为子控件
 */
public class StatusBarPlaceholderView extends FrameLayout {

    public StatusBarPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Looks up the platform dimen by name; if it is absent the id is 0 and no extra padding is
        // added.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        // Adds to any top padding from XML instead of replacing it.
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
