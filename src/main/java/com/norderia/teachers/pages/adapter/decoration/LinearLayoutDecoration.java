/*
 * Gives RecyclerView items spacing in a vertical or horizontal list, with separate values for the
 * first and last adapter positions. getItemOffsets checks the adapter and reads the item count. It
 * then routes by the orientation field to getVerticalOffsets or getHorizontalOffsets, which fill
 * outRect in rounded pixels. The constructor sets neither orientation, which defaults to vertical,
 * nor lastSpacing; both are public fields set by direct assignment.
 */
package com.norderia.teachers.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 线性列表布局
 */
public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {
    public Context context;
    public int topSpacing;
    public int bottomSpacing;
    public int leftSpacing;
    public int rightSpacing;
    public int firstSpacing;    //首个位置的额外距离
    /**
     * Stays 0 unless assigned, so by default the last item gets no bottom spacing (right spacing
     * when horizontal).
     */
    public int lastSpacing;     //最后一个位置的额外距离

    public int orientation = RecyclerView.VERTICAL;

    /**
     * @param left   dp
     * @param top    dp
     * @param right  dp
     * @param bottom dp
     */
    public LinearLayoutDecoration(Context context, int left, int top, int right, int bottom, int firstSpacing) {
        this.context = context;
        this.leftSpacing = left;
        this.topSpacing = top;
        this.rightSpacing = right;
        this.bottomSpacing = bottom;
        this.firstSpacing = firstSpacing;
    }

    /**
     * The offset methods pass this result through Math.round, so 5 dp at density 1.5 is 7.5 px and
     * becomes 8.
     */
    public final float dpToPx(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast assumes a BaseQuickAdapter; any other adapter type throws ClassCastException.
        // With no adapter, or when adapter.hasEmptyView() is true, outRect stays empty.
        BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
        if (adapter == null || adapter.hasEmptyView()) return;
        // The count comes from the current layout state and decides which position is last.
        int itemCount = state.getItemCount();
        int currentPosition = parent.getChildAdapterPosition(view);
        if (orientation == RecyclerView.VERTICAL) {
            getVerticalOffsets(outRect, itemCount, currentPosition);
        } else {
            getHorizontalOffsets(outRect, itemCount, currentPosition);
        }
    }

    /**
     * 水平，分割线在左右两侧
     * @param itemCount    子项总数
     * @param currentPosition 当前item位置
     */
    public final void getHorizontalOffsets(Rect outRect, int itemCount, int currentPosition){
        // firstSpacing replaces leftSpacing for position 0 rather than adding to it.
        if (currentPosition == 0) {
            outRect.left = Math.round(dpToPx(firstSpacing));
        } else {
            outRect.left = Math.round(dpToPx(leftSpacing));
        }
        // With a single item, position 0 is also itemCount - 1, so that item takes both
        // firstSpacing and lastSpacing.
        if (currentPosition == itemCount - 1) {
            outRect.right = Math.round(dpToPx(lastSpacing));
        } else {
            outRect.right = Math.round(dpToPx(rightSpacing));
        }
        outRect.top = Math.round(dpToPx(topSpacing));
        outRect.bottom = Math.round(dpToPx(bottomSpacing));
    }


    /**
     * 垂直，分割线在上下两侧
     */
    public final void getVerticalOffsets(Rect outRect, int itemCount, int currentPosition){
        // Edge values replace topSpacing here too: with top 8 and firstSpacing 16 at density 2.0,
        // item 0 gets 32 px on top and later items get 16 px.
        if (currentPosition == 0){ //首个位置
            outRect.top = Math.round(dpToPx(firstSpacing));
        } else {
            outRect.top = Math.round(dpToPx(topSpacing));
        }
        if (currentPosition == itemCount - 1){ //最后位置
            outRect.bottom = Math.round(dpToPx(lastSpacing));
        } else {
            outRect.bottom = Math.round(dpToPx(bottomSpacing));
        }
        outRect.left = Math.round(dpToPx(leftSpacing));
        outRect.right = Math.round(dpToPx(rightSpacing));
    }


}
