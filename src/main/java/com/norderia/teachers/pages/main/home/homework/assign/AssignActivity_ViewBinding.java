/*
 * Wires AssignActivity's bound view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in the given source view and assigns the typed result
 * into the activity's public fields; unbind nulls them.
 */
package com.norderia.teachers.pages.main.home.homework.assign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.norderia.teachers.view.BarButtonView;

public class AssignActivity_ViewBinding implements Unbinder {
  public AssignActivity target;

  @UiThread
  public AssignActivity_ViewBinding(AssignActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type, naming the
    // field in the message.
    target.bbvAssignClass = Utils.findRequiredViewAsType(source, R.id.bbv_assign_class, "field 'bbvAssignClass'", BarButtonView.class);
    target.bbvAssignReceiver = Utils.findRequiredViewAsType(source, R.id.bbv_assign_receiver, "field 'bbvAssignReceiver'", BarButtonView.class);
    target.edtAssignTitle = Utils.findRequiredViewAsType(source, R.id.edt_assign_title, "field 'edtAssignTitle'", AppCompatEditText.class);
    target.edtAssignContent = Utils.findRequiredViewAsType(source, R.id.edt_assign_content, "field 'edtAssignContent'", AppCompatEditText.class);
    target.tvAssignWorlds = Utils.findRequiredViewAsType(source, R.id.tv_assign_worlds, "field 'tvAssignWorlds'", TextView.class);
    target.rvAssignUpload = Utils.findRequiredViewAsType(source, R.id.rv_assign_upload, "field 'rvAssignUpload'", RecyclerView.class);
    target.btnAssignAssign = Utils.findRequiredViewAsType(source, R.id.btn_assign_assign, "field 'btnAssignAssign'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignActivity target = this.target;
    // A second unbind call throws, since the target was already dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbvAssignClass = null;
    target.bbvAssignReceiver = null;
    target.edtAssignTitle = null;
    target.edtAssignContent = null;
    target.tvAssignWorlds = null;
    target.rvAssignUpload = null;
    target.btnAssignAssign = null;
  }
}
