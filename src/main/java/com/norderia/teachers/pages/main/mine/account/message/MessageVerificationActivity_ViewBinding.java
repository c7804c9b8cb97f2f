/*
 * Links MessageVerificationActivity's four view fields to the views with matching ids inside
 * source, and clears them again on unbind.
 */
package com.norderia.teachers.pages.main.mine.account.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class MessageVerificationActivity_ViewBinding implements Unbinder {
  public MessageVerificationActivity target;

  @UiThread
  public MessageVerificationActivity_ViewBinding(MessageVerificationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given type.
    target.tvMessageVerificationPhone = Utils.findRequiredViewAsType(source, R.id.tv_message_verification_phone, "field 'tvMessageVerificationPhone'", AppCompatTextView.class);
    target.edtMessageVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_message_verification_code, "field 'edtMessageVerificationCode'", AppCompatEditText.class);
    target.tvMessageVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_message_verification_code, "field 'tvMessageVerificationCode'", AppCompatTextView.class);
    target.btnMessageVerificationNext = Utils.findRequiredViewAsType(source, R.id.btn_message_verification_next, "field 'btnMessageVerificationNext'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds null and throws instead of
    // running twice.
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.tvMessageVerificationPhone = null;
    target.edtMessageVerificationCode = null;
    target.tvMessageVerificationCode = null;
    target.btnMessageVerificationNext = null;
  }
}
