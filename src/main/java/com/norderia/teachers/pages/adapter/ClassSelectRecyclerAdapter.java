/*
 * Shows a single-choice list of classes: the chosen row gets a blue name and a check icon, and
 * every other row a dark name and no icon. The choice is held only as an adapter position in
 * selectedPosition, not in the beans. A row click calls selectPosition, then tells the listener
 * the position and bean. selectPosition repaints the old and new rows directly when their holders
 * are on screen and otherwise asks for a rebind. convert repaints every bound row through
 * updateItemState, so both paths apply the same rule.
 */
package com.norderia.teachers.pages.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.tools.NonFastClickListener;

import org.jetbrains.annotations.NotNull;

/**
 * 班级列表
 */
public class ClassSelectRecyclerAdapter extends BaseQuickAdapter<TeachClassBean, BaseViewHolder> {

    public OnClassClickListener classClickListener;
    /**
     * NO_POSITION means nothing is chosen yet; nothing in this class sets it back to NO_POSITION
     * once a row is picked.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public ClassSelectRecyclerAdapter() {
        super(R.layout.adapter_class_select);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, TeachClassBean bean) {

        holder.setText(R.id.tv_class_select_class, bean.getClassName());

        // Runs on every bind because a recycled view may still carry the highlight of the row it
        // showed before.
        updateItemState(holder);

        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The position is read when the tap happens, not at bind time, so it follows rows
                // that have moved since binding.
                selectPosition(holder.getAdapterPosition());
                if (classClickListener != null) {
                    classClickListener.onClassClick(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    /**
     * 根据是否选中更新 item 视图状态
     */
    public final void updateItemState(BaseViewHolder holder) {
        boolean isSelected = holder.getAdapterPosition() == selectedPosition;
        if (isSelected) {
            holder.<TextView>getView(R.id.tv_class_select_class).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_5096FF));
            holder.setImageResource(R.id.iv_class_select_check, R.drawable.icon_list_sel);
        } else {
            holder.<TextView>getView(R.id.tv_class_select_class).setTextColor(ContextCompat.getColor(getContext(), R.color.black_32343C));
            holder.setImageDrawable(R.id.iv_class_select_check, null);
        }
    }

    /**
     * 切换选中项，可见的 item 直接更新视图，否则刷新该位置
     */
    public final void selectPosition(int position) {
        // This branch handles the first choice, where there is no old row to clear.
        // selectedPosition is set before notifyItemChanged so that the later rebind sees this row
        // as chosen. Clicking the row that is already chosen matches neither branch and changes
        // nothing.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
            selectedPosition = position;
            if (holder != null) {
                holder.<TextView>getView(R.id.tv_class_select_class).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_5096FF));
                holder.setImageResource(R.id.iv_class_select_check, R.drawable.icon_list_sel);
            } else {
                notifyItemChanged(position);
            }
        } else if (selectedPosition != position) {
            // When switching rows, the old row is cleared first. An off-screen old row is rebound
            // on a later layout pass, by which time selectedPosition holds the new value, so
            // updateItemState paints it unselected.
            BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(selectedPosition);
            if (holder != null) {
                holder.<TextView>getView(R.id.tv_class_select_class).setTextColor(ContextCompat.getColor(getContext(), R.color.black_32343C));
                holder.setImageDrawable(R.id.iv_class_select_check, null);
            } else {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            BaseViewHolder holder1 = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder1 != null) {
                holder1.<TextView>getView(R.id.tv_class_select_class).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_5096FF));
                holder1.setImageResource(R.id.iv_class_select_check, R.drawable.icon_list_sel);
            } else {
                notifyItemChanged(selectedPosition);
            }
        }
    }

    public interface OnClassClickListener {
        void onClassClick(int position, TeachClassBean item);
    }

    public void setOnClassClickListener(OnClassClickListener classClickListener) {
        this.classClickListener = classClickListener;
    }
}
