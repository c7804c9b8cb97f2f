/*
 * Applies the same fixed spacing around every item of a RecyclerView: the four dp values from the
 * constructor are converted to pixels with the context's display density each time getItemOffsets
 * runs.
 */
package com.norderia.teachers.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {
    public Context context;
    public int topSpacing;
    public int bottomSpacing;
    public int leftSpacing;
    public int rightSpacing;

    /**
     * @param left   dp
     * @param top    dp
     * @param right  dp
     * @param bottom dp
     */
    public GridDecoration(Context context, int left, int top, int right, int bottom, int firstTopExtra) {
        this.context = context;
        this.leftSpacing = left;
        this.topSpacing = top;
        this.rightSpacing = right;
        this.bottomSpacing = bottom;
    }

    /**
     * Scales dp by the display density, so at density 2.0 an 8 dp spacing gives 16.0 px.
     */
    public final float dpToPx(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The int cast truncates, so at density 1.5 a 5 dp spacing (7.5 px) becomes 7 px.
        outRect.top = (int) dpToPx(topSpacing);
        outRect.bottom = (int) dpToPx(bottomSpacing);
        outRect.left = (int) dpToPx(leftSpacing);
        outRect.right = (int) dpToPx(rightSpacing);
    }
}
