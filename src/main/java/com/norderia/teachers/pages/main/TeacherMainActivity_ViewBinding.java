/*
 * Binds the main activity's frame and navigation bar to its fields by id, and clears them again on
 * unbind.
 */
package com.norderia.teachers.pages.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norderia.teachers.R;

public class TeacherMainActivity_ViewBinding implements Unbinder {
  public TeacherMainActivity target;

  @UiThread
  public TeacherMainActivity_ViewBinding(TeacherMainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has another type,
    // so the layout ids and types must match.
    target.flMainFragment = Utils.findRequiredViewAsType(source, R.id.fl_main_fragment, "field 'flMainFragment'", FrameLayout.class);
    target.bnvMainNavigationBar = Utils.findRequiredViewAsType(source, R.id.bnv_main_navigation_bar, "field 'bnvMainNavigationBar'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.flMainFragment = null;
    target.bnvMainNavigationBar = null;
  }
}
