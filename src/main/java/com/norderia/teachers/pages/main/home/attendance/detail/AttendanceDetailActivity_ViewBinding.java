/*
 * Connects the activity's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each id in source and assigns the typed view to the matching field of
 * target. unbind nulls those same thirteen fields and drops the target reference, so a second call
 * throws instead of clearing twice.
 */
package com.norderia.teachers.pages.main.home.attendance.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norderia.teachers.R;
import com.norderia.teachers.view.StatusBarPlaceholderView;

public class AttendanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  public AttendanceDetailActivity target;

  /**
   * Runs on the UI thread; each lookup throws rather than returning null when an id is absent from
   * source or its view is not of the requested class, and the quoted text names the field in that
   * error.
   */
  @UiThread
  public AttendanceDetailActivity_ViewBinding(AttendanceDetailActivity target, View source) {
    this.target = target;

    target.ivAttendanceDetailBg = Utils.findRequiredViewAsType(source, R.id.iv_attendance_detail_bg, "field 'ivAttendanceDetailBg'", AppCompatImageView.class);
    target.sbpAttendanceDetailView = Utils.findRequiredViewAsType(source, R.id.sbp_attendance_detail_view, "field 'sbpAttendanceDetailView'", StatusBarPlaceholderView.class);
    target.ivAttendanceDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_attendance_detail_back, "field 'ivAttendanceDetailBack'", AppCompatImageView.class);
    target.tvAttendanceDetailName = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_name, "field 'tvAttendanceDetailName'", AppCompatTextView.class);
    target.tvAttendanceDetailClass = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_class, "field 'tvAttendanceDetailClass'", AppCompatTextView.class);
    target.tvAttendanceDetailStudent = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_student, "field 'tvAttendanceDetailStudent'", AppCompatTextView.class);
    target.tvAttendanceDetailStudentPhone = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_student_phone, "field 'tvAttendanceDetailStudentPhone'", AppCompatTextView.class);
    target.tvAttendanceDetailParent = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_parent, "field 'tvAttendanceDetailParent'", AppCompatTextView.class);
    target.tvAttendanceDetailParentPhone = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_parent_phone, "field 'tvAttendanceDetailParentPhone'", AppCompatTextView.class);
    target.ivAttendanceDetailCall = Utils.findRequiredViewAsType(source, R.id.iv_attendance_detail_call, "field 'ivAttendanceDetailCall'", AppCompatImageView.class);
    target.tlAttendanceDetailDay = Utils.findRequiredViewAsType(source, R.id.tl_attendance_detail_day, "field 'tlAttendanceDetailDay'", TabLayout.class);
    target.rvAttendanceDetailList = Utils.findRequiredViewAsType(source, R.id.rv_attendance_detail_list, "field 'rvAttendanceDetailList'", RecyclerView.class);
    target.btnAttendanceDetailLocation = Utils.findRequiredViewAsType(source, R.id.btn_attendance_detail_location, "field 'btnAttendanceDetailLocation'", AppCompatButton.class);
  }

  /**
   * Subclasses must call this; it fails with IllegalStateException when the bindings were already
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttendanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call hits the check
    // above.
    this.target = null;

    // Releases every view the activity holds; any code touching these fields after unbind sees
    // null.
    target.ivAttendanceDetailBg = null;
    target.sbpAttendanceDetailView = null;
    target.ivAttendanceDetailBack = null;
    target.tvAttendanceDetailName = null;
    target.tvAttendanceDetailClass = null;
    target.tvAttendanceDetailStudent = null;
    target.tvAttendanceDetailStudentPhone = null;
    target.tvAttendanceDetailParent = null;
    target.tvAttendanceDetailParentPhone = null;
    target.ivAttendanceDetailCall = null;
    target.tlAttendanceDetailDay = null;
    target.rvAttendanceDetailList = null;
    target.btnAttendanceDetailLocation = null;
  }
}
