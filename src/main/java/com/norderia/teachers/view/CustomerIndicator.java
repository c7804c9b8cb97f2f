/*
 * Draws one dot per ViewPager page, centred horizontally, with the current page in white.
 * setWithViewPager reads the page count and the current page once, then a listener updates the
 * current page and redraws on each selection.
 */
package com.norderia.teachers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 图片页码圆点指示器，当前页为白色
 */
public class CustomerIndicator extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public int count;
    public int current;

    public CustomerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    // 在 ViewPager 设置好适配器和当前页之后调用
    public void setWithViewPager(ViewPager viewPager) {
        // The count is read only here, so later adapter changes are not picked up; a missing
        // adapter means no dots are drawn.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A centre-to-centre spacing of four radii leaves a space of two radii between dots.
        float gap = radius * 4;
        // Centres the row: with width 300, radius 9 and 3 dots, gap is 36 and startX is (300 - 72)
        // / 2 = 114, giving centres at 114, 150 and 186.
        float startX = (getWidth() - gap * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
