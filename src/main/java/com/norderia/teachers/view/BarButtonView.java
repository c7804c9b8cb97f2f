/*
 * A horizontal bar that builds its two text views in code: the start title stretches to fill the
 * width and the end text sits at the right. Only the start text is read from XML attributes; the
 * end text is set at runtime through setEndText.
 */
package com.norderia.teachers.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.norderia.teachers.R;

/**
 * 条形按钮：左侧标题，右侧内容；点击以本控件的 id 回调
 */
public class BarButtonView extends LinearLayout {

    public AppCompatTextView tvStart;
    public AppCompatTextView tvEnd;

    public BarButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels; at density 3 this is 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        tvStart = new AppCompatTextView(context);
        tvStart.setTextColor(ContextCompat.getColor(context, R.color.black_32343C));
        tvEnd = new AppCompatTextView(context);
        tvEnd.setTextColor(ContextCompat.getColor(context, R.color.gray_888C9A));
        // Width 0 with weight 1 gives the title all space left after tvEnd, which pushes tvEnd to
        // the right edge.
        addView(tvStart, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvEnd);
        // The TypedArray must be recycled once read; an unset startText yields null, which leaves
        // the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarButtonView);
        setStartText(a.getString(R.styleable.BarButtonView_startText));
        a.recycle();
    }

    public void setStartText(String text) {
        tvStart.setText(text);
    }

    public void setEndText(String text) {
        tvEnd.setText(text);
    }
}
