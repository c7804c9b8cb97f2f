/*
 * Connects the three views of HomeworkOrNotifyActivity to its fields by id and clears them again,
 * following the ButterKnife binding pattern.
 */
package com.norderia.teachers.pages.main.home.homework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeworkOrNotifyActivity_ViewBinding implements Unbinder {
  public HomeworkOrNotifyActivity target;

  @UiThread
  public HomeworkOrNotifyActivity_ViewBinding(HomeworkOrNotifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each view up in the given root by id and casts it to the
    // field's type. The quoted field name is used in its error message when the view is missing or
    // of another type.
    target.rvHomeworkOrNotifyList = Utils.findRequiredViewAsType(source, R.id.rv_homework_or_notify_list, "field 'rvHomeworkOrNotifyList'", RecyclerView.class);
    target.srlHomeworkOrNotifyRefresh = Utils.findRequiredViewAsType(source, R.id.srl_homework_or_notify_refresh, "field 'srlHomeworkOrNotifyRefresh'", SmartRefreshLayout.class);
    target.btnHomeworkOrNotifySet = Utils.findRequiredViewAsType(source, R.id.btn_homework_or_notify_set, "field 'btnHomeworkOrNotifySet'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkOrNotifyActivity target = this.target;
    // unbind works once: target is nulled before the views are cleared, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeworkOrNotifyList = null;
    target.srlHomeworkOrNotifyRefresh = null;
    target.btnHomeworkOrNotifySet = null;
  }
}
