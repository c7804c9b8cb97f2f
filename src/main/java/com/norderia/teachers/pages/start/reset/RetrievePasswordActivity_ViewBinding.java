/*
 * Connects the four view fields of RetrievePasswordActivity to the views in its layout, and clears
 * them again on unbind.
 */
package com.norderia.teachers.pages.start.reset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  public RetrievePasswordActivity target;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type; Butterknife's
    // required lookup throws when the id is absent, naming the field in its message.
    target.edtRetrieveInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_retrieve_input_phone, "field 'edtRetrieveInputPhone'", EditText.class);
    target.edtRetrieveInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_retrieve_input_verification_code, "field 'edtRetrieveInputVerificationCode'", EditText.class);
    target.tvRetrieveGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_get_verification_code, "field 'tvRetrieveGetVerificationCode'", TextView.class);
    target.btnRetrieveNext = Utils.findRequiredViewAsType(source, R.id.btn_retrieve_next, "field 'btnRetrieveNext'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.edtRetrieveInputPhone = null;
    target.edtRetrieveInputVerificationCode = null;
    target.tvRetrieveGetVerificationCode = null;
    target.btnRetrieveNext = null;
  }
}
