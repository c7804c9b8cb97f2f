/*
 * Adds per-item spacing to a RecyclerView list and gives the adapter's first item extra space on
 * top. The shorter constructor passes 0 as the extra, so it gives the same result as the full one
 * with no extra. getItemOffsets converts every dp value through dpToPx on each call.
 */
package com.norderia.teachers.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDecoration extends RecyclerView.ItemDecoration {
    public Context context;
    public int topSpacing;
    public int bottomSpacing;
    public int leftSpacing;
    public int rightSpacing;

    public int firstTopExtra = 0;

    /**
     * @param left   dp
     * @param top    dp
     * @param right  dp
     * @param bottom dp
     */
    public LinearDecoration(Context context, int left, int top, int right, int bottom) {
        this(context, left, top, right, bottom, 0);
    }

    /**
     * @param left     dp
     * @param top      dp
     * @param right    dp
     * @param bottom   dp
     * @param firstTopExtra 第一条的额外间距 dp
     */
    public LinearDecoration(Context context, int left, int top, int right, int bottom, int firstTopExtra) {
        this.context = context;
        this.leftSpacing = left;
        this.topSpacing = top;
        this.rightSpacing = right;
        this.bottomSpacing = bottom;
        this.firstTopExtra = firstTopExtra;
    }

    public final float dpToPx(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns the adapter position, so only adapter item 0 gets the
        // extra top space, wherever it sits on screen.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0){
            // The extra is added in dp before conversion: top 8 plus extra 12 gives 20 dp, which
            // is 40 px at density 2.0. The int cast drops any fraction.
            outRect.top = (int) dpToPx(topSpacing + firstTopExtra);
        } else {
            outRect.top = (int) dpToPx(topSpacing);
        }
        outRect.left = (int) dpToPx(leftSpacing);
        outRect.right = (int) dpToPx(rightSpacing);
        outRect.bottom = (int) dpToPx(bottomSpacing);

    }
}
