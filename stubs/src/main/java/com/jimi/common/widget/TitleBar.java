package com.jimi.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the outside library's title bar (com.jimi, served by no registry): a back icon
 * at the start, the title in the middle and a text button at the end, hidden until it is set.
 */
public class TitleBar extends FrameLayout {
    private final ImageView leftIv;
    private final TextView titleCtv;
    private final TextView rightCtv;

    public TitleBar(Context context) {
        super(context);
        setMinimumHeight(dp2px(context, 48));
        leftIv = new ImageView(context);
        leftIv.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftIv, new LayoutParams(dp2px(context, 48), LayoutParams.MATCH_PARENT, Gravity.START));
        titleCtv = new TextView(context);
        titleCtv.setGravity(Gravity.CENTER);
        addView(titleCtv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        rightCtv = new TextView(context);
        rightCtv.setGravity(Gravity.CENTER);
        rightCtv.setPadding(dp2px(context, 12), 0, dp2px(context, 12), 0);
        rightCtv.setVisibility(View.GONE);
        addView(rightCtv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public static int dp2px(Context ctx, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public ImageView getLeftIv() {
        return leftIv;
    }

    public TextView getTitleCtv() {
        return titleCtv;
    }

    public TextView getRightCtv() {
        return rightCtv;
    }

    public void setTitleText(int resId) {
        titleCtv.setText(resId);
    }

    public void setTitleText(CharSequence text) {
        titleCtv.setText(text);
    }

    public void setLeftIcon(int resId) {
        leftIv.setImageResource(resId);
    }

    public void setRightText(int resId) {
        rightCtv.setVisibility(View.VISIBLE);
        rightCtv.setText(resId);
    }

    public void setRightText(CharSequence text) {
        rightCtv.setVisibility(View.VISIBLE);
        rightCtv.setText(text);
    }

    public void setRightDrawable(Drawable drawable) {
        rightCtv.setVisibility(View.VISIBLE);
        rightCtv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightCtvWidth(int width) {
        rightCtv.setVisibility(View.VISIBLE);
        rightCtv.getLayoutParams().width = width;
        rightCtv.requestLayout();
    }
}
