/*
 * Finds the six views of the attendance screen by id and stores them in ClassAttendanceActivity's
 * public fields, then clears those fields again in unbind. The constructor must run after the
 * layout with these ids has been inflated, because each lookup is required. unbind works only
 * once.
 */
package com.norderia.teachers.pages.main.home.attendance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norderia.teachers.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassAttendanceActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeat call.
     */
    public ClassAttendanceActivity target;

    @UiThread
    public ClassAttendanceActivity_ViewBinding(ClassAttendanceActivity target, View source) {
        this.target = target;

        // Each lookup takes a field description for its error message, used if the id is missing
        // or the view has a different class.
        target.edtClassAttendanceName = Utils.findRequiredViewAsType(source,
                R.id.edt_class_attendance_name, "field 'edtClassAttendanceName'", AppCompatEditText.class);
        target.tvClassAttendanceSearch = Utils.findRequiredViewAsType(source,
                R.id.tv_class_attendance_search, "field 'tvClassAttendanceSearch'", AppCompatTextView.class);
        target.tlClassAttendanceDay = Utils.findRequiredViewAsType(source,
                R.id.tl_class_attendance_day, "field 'tlClassAttendanceDay'", TabLayout.class);
        target.ckbClassAttendanceAbnormal = Utils.findRequiredViewAsType(source,
                R.id.ckb_class_attendance_abnormal, "field 'ckbClassAttendanceAbnormal'", AppCompatCheckBox.class);
        target.srlClassAttendanceRefresh = Utils.findRequiredViewAsType(source,
                R.id.srl_class_attendance_refresh, "field 'srlClassAttendanceRefresh'", SmartRefreshLayout.class);
        target.rvClassAttendanceList = Utils.findRequiredViewAsType(source,
                R.id.rv_class_attendance_list, "field 'rvClassAttendanceList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassAttendanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        // Nulling the fields drops the activity's references to its bound views.
        target.edtClassAttendanceName = null;
        target.tvClassAttendanceSearch = null;
        target.tlClassAttendanceDay = null;
        target.ckbClassAttendanceAbnormal = null;
        target.srlClassAttendanceRefresh = null;
        target.rvClassAttendanceList = null;
    }
}
