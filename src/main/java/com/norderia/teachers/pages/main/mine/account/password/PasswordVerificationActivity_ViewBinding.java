/*
 * Connects the three views of the password verification layout to the activity's fields, and
 * disconnects them again. The constructor looks up each view by id and type in the given root
 * view. If a view is missing or has another type, it fails with an exception that names the field.
 */
package com.norderia.teachers.pages.main.mine.account.password;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class PasswordVerificationActivity_ViewBinding implements Unbinder {
  public PasswordVerificationActivity target;

  @UiThread
  public PasswordVerificationActivity_ViewBinding(PasswordVerificationActivity target,
      View source) {
    this.target = target;

    target.edtPasswordVerificationPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_verification_password, "field 'edtPasswordVerificationPassword'", AppCompatEditText.class);
    target.chkPasswordVerificationPassword = Utils.findRequiredViewAsType(source, R.id.chk_password_verification_password, "field 'chkPasswordVerificationPassword'", AppCompatCheckBox.class);
    target.btnPasswordVerificationNext = Utils.findRequiredViewAsType(source, R.id.btn_password_verification_next, "field 'btnPasswordVerificationNext'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordVerificationActivity target = this.target;
    // Unbinding works once only: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.edtPasswordVerificationPassword = null;
    target.chkPasswordVerificationPassword = null;
    target.btnPasswordVerificationNext = null;
  }
}
