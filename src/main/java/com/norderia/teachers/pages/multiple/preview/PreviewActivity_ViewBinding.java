/*
 * Sets the seven view fields of PreviewActivity to views found by id under a root view, and clears
 * them again on unbind. The constructor must run before any of those fields are used, and unbind
 * may be called only once per instance.
 */
package com.norderia.teachers.pages.multiple.preview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.norderia.teachers.view.PhotoViewPager;
import com.norderia.teachers.view.StatusBarPlaceholderView;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  public PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type. A layout missing any of these views therefore fails here rather than later on a null
    // field.
    target.sbPreviewTopBar = Utils.findRequiredViewAsType(source, R.id.sb_preview_top_bar, "field 'sbPreviewTopBar'", StatusBarPlaceholderView.class);
    target.vpPreviewImage = Utils.findRequiredViewAsType(source, R.id.vp_preview_image, "field 'vpPreviewImage'", PhotoViewPager.class);
    target.tvPreviewBack = Utils.findRequiredViewAsType(source, R.id.tv_preview_back, "field 'tvPreviewBack'", AppCompatImageView.class);
    target.tvPreviewNumber = Utils.findRequiredViewAsType(source, R.id.tv_preview_number, "field 'tvPreviewNumber'", AppCompatTextView.class);
    target.btnPreviewConfirm = Utils.findRequiredViewAsType(source, R.id.btn_preview_confirm, "field 'btnPreviewConfirm'", AppCompatButton.class);
    target.tvPreviewSelect = Utils.findRequiredViewAsType(source, R.id.tv_preview_select, "field 'tvPreviewSelect'", AppCompatTextView.class);
    target.rlPreviewBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_preview_bottom_bar, "field 'rlPreviewBottomBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the layout's views.
    target.sbPreviewTopBar = null;
    target.vpPreviewImage = null;
    target.tvPreviewBack = null;
    target.tvPreviewNumber = null;
    target.btnPreviewConfirm = null;
    target.tvPreviewSelect = null;
    target.rlPreviewBottomBar = null;
  }
}
