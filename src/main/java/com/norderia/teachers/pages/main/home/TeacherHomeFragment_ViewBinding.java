/*
 * Binds the home fragment's banner, greeting, date, shortcut texts and two bar buttons to its
 * fields by id, and clears all eight fields on unbind.
 */
package com.norderia.teachers.pages.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.norderia.teachers.view.BarButtonView;

public class TeacherHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is null after unbind, which marks the binding as cleared.
   */
  public TeacherHomeFragment target;

  @UiThread
  public TeacherHomeFragment_ViewBinding(TeacherHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from source or the view is
    // not of the given class, so any layout change must keep these ids and types.
    target.ivHomeBanner = Utils.findRequiredViewAsType(source, R.id.iv_home_banner, "field 'ivHomeBanner'", AppCompatImageView.class);
    target.tvHomeWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.tv_home_welcome_message, "field 'tvHomeWelcomeMessage'", AppCompatTextView.class);
    target.tvHomeDate = Utils.findRequiredViewAsType(source, R.id.tv_home_date, "field 'tvHomeDate'", AppCompatTextView.class);
    target.tvHomeHomework = Utils.findRequiredViewAsType(source, R.id.tv_home_homework, "field 'tvHomeHomework'", AppCompatTextView.class);
    target.tvHomeClassNotification = Utils.findRequiredViewAsType(source, R.id.tv_home_class_notification, "field 'tvHomeClassNotification'", AppCompatTextView.class);
    target.tvHomeClassSchedule = Utils.findRequiredViewAsType(source, R.id.tv_home_class_schedule, "field 'tvHomeClassSchedule'", AppCompatTextView.class);
    target.bbvHomeSetHomework = Utils.findRequiredViewAsType(source, R.id.bbv_home_set_homework, "field 'bbvHomeSetHomework'", BarButtonView.class);
    target.bbvHomeSendNotification = Utils.findRequiredViewAsType(source, R.id.bbv_home_send_notification, "field 'bbvHomeSendNotification'", BarButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomeFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment
    // instance lives on.
    target.ivHomeBanner = null;
    target.tvHomeWelcomeMessage = null;
    target.tvHomeDate = null;
    target.tvHomeHomework = null;
    target.tvHomeClassNotification = null;
    target.tvHomeClassSchedule = null;
    target.bbvHomeSetHomework = null;
    target.bbvHomeSendNotification = null;
  }
}
