/*
 * Keeps the end compound drawable in step with the text. updateClearIcon runs at the end of
 * construction and on every text change, and onTouchEvent clears the text when a tap lifts within
 * the icon's width of the right edge.
 */
package com.norderia.teachers.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.norderia.teachers.R;

/**
 * 有内容时右侧显示清除图标，点击图标清空内容
 */
public class CleanableEditText extends AppCompatEditText {

    public Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.icon_delete);
        // Bounds must be set here because setCompoundDrawablesRelative does not size the drawable
        // itself.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable, so the tap is only handled while the icon is shown; the hit
        // zone starts the icon's width inside the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            // Returning true consumes the lift so the base handler does not also process it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public final void updateClearIcon() {
        // 父类构造时也会回调 onTextChanged，此时图标尚未创建
        if (clearDrawable == null) return;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and replaces only the end slot, showing the
        // icon only when there is text.
        setCompoundDrawablesRelative(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }
}
