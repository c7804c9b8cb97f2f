package com.norderia.teachers.pages.main.home.homework.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.norderia.teachers.view.CustomerIndicator;
import com.norderia.teachers.view.PhotoViewPager;

public class PhotosPreviewActivity_ViewBinding implements Unbinder {
  public PhotosPreviewActivity target;

  @UiThread
  public PhotosPreviewActivity_ViewBinding(PhotosPreviewActivity target, View source) {
    this.target = target;

    target.vpPreviewImage = Utils.findRequiredViewAsType(source, R.id.vp_preview_image, "field 'vpPreviewImage'", PhotoViewPager.class);
    target.ciPreviewIndicator = Utils.findRequiredViewAsType(source, R.id.ci_preview_indicator, "field 'ciPreviewIndicator'", CustomerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPreviewImage = null;
    target.ciPreviewIndicator = null;
  }
}
