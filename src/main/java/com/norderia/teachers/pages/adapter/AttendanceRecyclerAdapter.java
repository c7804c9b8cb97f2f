/*
 * Binds each AttendanceBean to a class-attendance row showing the student name, a coloured status
 * badge, and the alarm type with its time, and forwards row taps to a listener. The caller
 * registers an IOnItemClickListener through setOnItemClickListener. convert attaches a
 * NonFastClickListener to each row that reads the field only when tapped, so a listener set after
 * binding still receives clicks.
 */
package com.norderia.teachers.pages.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.AttendanceBean;
import com.norderia.teachers.tools.NonFastClickListener;

import org.jetbrains.annotations.NotNull;

/**
 * 班级考勤页面的适配器。
 */
public class AttendanceRecyclerAdapter extends BaseQuickAdapter<AttendanceBean, BaseViewHolder> {
    /**
     * Stays null until set; while it is null, row taps do nothing.
     */
    public IOnItemClickListener onItemClickListener;

    public AttendanceRecyclerAdapter() {
        super(R.layout.adapter_class_attendance);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AttendanceBean item) {
        AppCompatTextView tv_reason = helper.getView(R.id.tv_class_attendance_reason);

        tv_reason.setText(item.getType());
        // Uses the same status mapping as the detail adapter but with this list's own drawables;
        // any unlisted status uses attendance_abnormal.
        switch (item.getType()) {
            case "正常":
                tv_reason.setBackgroundResource(R.drawable.attendance_normal);
                break;
            case "迟到":
                tv_reason.setBackgroundResource(R.drawable.attendance_late);
                break;
            case "早退":
                tv_reason.setBackgroundResource(R.drawable.attendance_leave_early);
                break;
            case "缺勤":
                tv_reason.setBackgroundResource(R.drawable.attendance_absent);
                break;
            default:
                tv_reason.setBackgroundResource(R.drawable.attendance_abnormal);
                break;
        }
        helper.setText(R.id.tv_class_attendance_name, item.getStudentName());
        // Joins the two values with three spaces, so alarm type "Entry" and time "08:05" display
        // as "Entry   08:05".
        helper.setText(R.id.tv_class_attendance_content, String.format("%s   %s", item.getAlarmType(), item.getHourMinute()));

        // A fresh listener is set on every bind, so a recycled row view reports the item it now
        // shows rather than the one it held before.
        helper.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(item);
            }
        });
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the bound item of the tapped row.
     */
    public interface IOnItemClickListener {
        void onItemClick(AttendanceBean item);
    }
}
