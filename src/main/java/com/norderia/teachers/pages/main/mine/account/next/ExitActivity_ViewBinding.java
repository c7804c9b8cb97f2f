/*
 * Links ExitActivity's tips text and exit button fields to the views with matching ids inside
 * source, and clears both again on unbind.
 */
package com.norderia.teachers.pages.main.mine.account.next;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class ExitActivity_ViewBinding implements Unbinder {
  public ExitActivity target;

  @UiThread
  public ExitActivity_ViewBinding(ExitActivity target, View source) {
    this.target = target;

    target.tvExitTips = Utils.findRequiredViewAsType(source, R.id.tv_exit_tips, "field 'tvExitTips'", TextView.class);
    target.btnExitExitLogin = Utils.findRequiredViewAsType(source, R.id.btn_exit_exit_login, "field 'btnExitExitLogin'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitActivity target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExitTips = null;
    target.btnExitExitLogin = null;
  }
}
