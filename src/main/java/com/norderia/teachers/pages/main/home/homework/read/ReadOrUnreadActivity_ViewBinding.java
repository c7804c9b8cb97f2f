package com.norderia.teachers.pages.main.home.homework.read;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class ReadOrUnreadActivity_ViewBinding implements Unbinder {
  public ReadOrUnreadActivity target;

  @UiThread
  public ReadOrUnreadActivity_ViewBinding(ReadOrUnreadActivity target, View source) {
    this.target = target;

    target.rvReadOrUnreadList = Utils.findRequiredViewAsType(source, R.id.rv_readOrUnread_list, "field 'rvReadOrUnreadList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadOrUnreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReadOrUnreadList = null;
  }
}
