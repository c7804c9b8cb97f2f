/*
 * Draws group headers over a RecyclerView that stay pinned to its top and are pushed upward when
 * the next group scrolls in. Group names come by position through IOnGroupingCallback, set with
 * setGroupingCallback; without it onDrawOver draws nothing. The constructor sets up the paints and
 * derives headerHeight from the text height and padding. getItemOffsets reserves that height above
 * each item. onDrawOver runs after the children are drawn, walks the visible children and uses
 * isLastInGroup to place each header's bottom edge.
 */
package com.norderia.teachers.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norderia.teachers.R;
import com.norderia.teachers.tools.utils.ViewUtil;

/**
 * - 要使用sticky必须RecyclerView.Adapter有提供一个用来显示分组的信息，
 * 并提供接口供sticky view显示对应的分组信息，这里我用IOnGroupingCallback接口来实现的。
 */
public class StickySectionDecoration extends RecyclerView.ItemDecoration {

    public int headerHeight = -1;          // header 的高度
    public TextPaint textPaint;
    public Paint backgroundPaint;
    public float textSize;                 // 字体大小
    public float textPadding;              // 文字的上下间距
    public float textLeftPadding;          // 文字的左间距
    public Paint.FontMetrics fontMetrics;

    public Context context;
    public IOnGroupingCallback groupingCallback;       // 需要实现该接口来确定是否分组和是什么组

    public StickySectionDecoration(Context ctx) {
        context = ctx;
        textLeftPadding = dpToPx(16);
        textPadding = dpToPx(14);     // 上下间距
        textSize = dpToPx(12);

        // 分组文字画笔
        textPaint = new TextPaint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.gray_888C9A));
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setAntiAlias(true);

        // 分组背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.white_F2F4F8));
        backgroundPaint.setAntiAlias(true);

        //根据字体大小和上下间距得出header的高度
        headerHeight = (int) (ViewUtil.getTextHeight(textPaint) + textPadding * 2 + 0.5);
        fontMetrics = textPaint.getFontMetrics();
    }

    /**
     * Fills the header rectangle first, then lifts the text baseline by the font's descent plus
     * textPadding, so descenders end textPadding above the bottom edge.
     */
    public final void drawHeader(Canvas c, String headerText, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        //bottom - fontMetrics.descent： bottom 底线减字体线的底线
        // 即该字体距离底部要减去的距离 - 字体的上下间距
        c.drawText(headerText, left + textLeftPadding, bottom - fontMetrics.descent - textPadding, textPaint);
    }

    public final float dpToPx(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves headerHeight above each item, not only at group starts; the 16 dp side insets
        // are fixed and ignore the constructor.
        outRect.top = headerHeight;
        //根据RecycleView设置分组头 间距
        outRect.left = (int) dpToPx(16);
        outRect.right = (int) dpToPx(16);
        outRect.bottom = 0;
    }

    /**
     * 只在drawOver画{@link #drawHeader}
     * - header 总是保留在{@link RecyclerView}的顶部
     * 流程：
     * 获取{@link RecyclerView}的所有显示的子项，并遍历：
     * 1.每个分组的首个显示子项画一个header，header bottom = max(headerHeight, 子项的top)
     * 2.如果该项是该组的最后一项且子项的bottom小于上述bottom，则header bottom = 子项的bottom
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        int itemCount = state.getItemCount();
        // Holds the group of the last header drawn, so each group draws a header only at the first
        // visible child that starts a run of that group.
        String preGroupName = "";
        String currentGroupName;

        if (this.groupingCallback == null) {
            return;
        }

        for (int i = 0; i < childCount; i++) { //遍历每个RecyclerView的每个child
            View view = parent.getChildAt(i);
            int currentPosition = parent.getChildAdapterPosition(view);
            currentGroupName = this.groupingCallback.getGroupName(currentPosition);
            // The callback must return a non-null name for every position, since equals is called
            // on the result here and in isLastInGroup.
            if (currentGroupName.equals(preGroupName)) {
                continue;
            }
            // view.getTop：获取view距离RecyclerView顶部的距离, 
            // view.getBottom： 获取view底部距离RecyclerView顶部的距离
            // bottom = max(header的头部距离顶部距离 headerHeight, 该项距RecyclerView顶部的距离  
            int bottom = Math.max(headerHeight, view.getTop());
            // bottom = 该项的底部 or bottom  
            if (isLastInGroup(currentPosition, itemCount) && view.getBottom() < bottom) {
                bottom = view.getBottom();
            }
            // header的位置 top = bottom - headerHeight  
            drawHeader(c, this.groupingCallback.getGroupName(currentPosition), left, bottom - headerHeight, right, bottom);
            preGroupName = currentGroupName;
        }
    }

    public final boolean isLastInGroup(int currentPosition, int itemCount) {
        String currentGroupName = this.groupingCallback.getGroupName(currentPosition);
        // 下一个不是本组的话，当前项就是本组的最后一个
        if (currentPosition + 1 < itemCount) {
            String nextGroupName = this.groupingCallback.getGroupName(currentPosition + 1);
            return !nextGroupName.equals(currentGroupName);
        }
        // 最后了，就显示最后一个的分组Header
        else if (currentPosition == itemCount - 1) {
            return true;
        }
        // Reached only when currentPosition is at or beyond itemCount.
        return false;
    }

    // 设置分组回调
    public void setGroupingCallback(IOnGroupingCallback callback) {
        this.groupingCallback = callback;
    }

    public interface IOnGroupingCallback {
        String getGroupName(int pos);
    }

}
