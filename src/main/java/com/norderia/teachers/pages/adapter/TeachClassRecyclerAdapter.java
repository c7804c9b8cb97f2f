/*
 * Lists classes as BarButtonView rows, with the class name at the start and the student count at
 * the end. A tap on a row is forwarded to an optional listener. The listener sits in a public
 * field and is read only when a tap happens, so it can be set or replaced after rows are bound.
 */
package com.norderia.teachers.pages.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.view.BarButtonView;

import org.jetbrains.annotations.NotNull;

public class TeachClassRecyclerAdapter extends BaseQuickAdapter<TeachClassBean, BaseViewHolder> {

    public OnTeachClassClickListener classClickListener;

    public TeachClassRecyclerAdapter() {
        super(R.layout.adapter_teach_class);
    }

    public void setOnTeachClassClickListener(OnTeachClassClickListener listener) {
        classClickListener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, TeachClassBean bean) {
        BarButtonView buttonView = holder.getView(R.id.bbv_teach_class_item);
        buttonView.setStartText(bean.getClassName());
        // String.valueOf turns the count into display text, e.g. 32 becomes "32".
        buttonView.setEndText(String.valueOf(bean.getStudentNum()));
        buttonView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (classClickListener != null) {
                    // The position is read at tap time, so it follows moves since binding; without
                    // a listener the tap does nothing.
                    classClickListener.onClassClick(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    public interface OnTeachClassClickListener {
        void onClassClick(int position, TeachClassBean bean);
    }

}
