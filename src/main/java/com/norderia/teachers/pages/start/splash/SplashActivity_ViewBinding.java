/*
 * Binds the background image field of SplashActivity to its view in the layout and clears it on
 * unbind; a second unbind throws because the target is already null.
 */
package com.norderia.teachers.pages.start.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The required lookup throws if the layout has no view with this id.
    target.ivSplashBackground = Utils.findRequiredViewAsType(source, R.id.iv_splash_background, "field 'ivSplashBackground'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplashBackground = null;
  }
}
