/*
 * Binds each AttendanceBean to one attendance-detail row. The alarm type and hour-minute text fill
 * two labels, and the type label shows the status text over a background chosen from that status.
 * BaseQuickAdapter inflates the row layout given in the constructor and calls convert for each row
 * it binds.
 */
package com.norderia.teachers.pages.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.AttendanceBean;

import org.jetbrains.annotations.NotNull;

/**
 * 考勤详情的适配器。
 */
public class AttendanceDetailRecyclerAdapter extends BaseQuickAdapter<AttendanceBean, BaseViewHolder> {
    public AttendanceDetailRecyclerAdapter() {
        // Passing the layout id lets the base adapter inflate adapter_attendance_detail for every
        // row, so convert only has to fill the views.
        super(R.layout.adapter_attendance_detail);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AttendanceBean item) {
        helper.setText(R.id.tv_attendance_detail_content, item.getAlarmType());
        helper.setText(R.id.tv_attendance_detail_time, item.getHourMinute());

        AppCompatTextView tv_type = helper.getView(R.id.tv_attendance_detail_type);
        tv_type.setText(item.getType());
        // The status string picks the badge background: the four listed statuses each get their
        // own drawable, and any other value falls to the abnormal drawable. getType must not
        // return null, because switching on a null String throws NullPointerException.
        switch (item.getType()) {
            case "正常":
                tv_type.setBackgroundResource(R.drawable.attendance_detail_normal);
                break;
            case "迟到":
                tv_type.setBackgroundResource(R.drawable.attendance_detail_late);
                break;
            case "早退":
                tv_type.setBackgroundResource(R.drawable.attendance_detail_leave_early);
                break;
            case "缺勤":
                tv_type.setBackgroundResource(R.drawable.attendance_detail_absent);
                break;
            default:
                tv_type.setBackgroundResource(R.drawable.attendance_detail_abnormal);
                break;
        }
    }
}
