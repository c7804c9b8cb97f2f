/*
 * Butter Knife binding that fills ResetPasswordActivity's five view fields from the inflated
 * layout and clears them in unbind. Construction must come first, and unbind may run only once.
 */
package com.norderia.teachers.pages.start.reset;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    public ResetPasswordActivity target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field from the description string, if the id is absent or
        // the view is not of the requested class.
        target.edtResetInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_reset_input_password, "field 'edtResetInputPassword'", AppCompatEditText.class);
        target.chkResetShowOrHidePassword = Utils.findRequiredViewAsType(source, R.id.chk_reset_show_or_hide_password, "field 'chkResetShowOrHidePassword'", AppCompatCheckBox.class);
        target.edtResetInputPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_reset_input_password_again, "field 'edtResetInputPasswordAgain'", AppCompatEditText.class);
        target.chkResetShowOrHidePasswordAgain = Utils.findRequiredViewAsType(source, R.id.chk_reset_show_or_hide_password_again, "field 'chkResetShowOrHidePasswordAgain'", AppCompatCheckBox.class);
        target.btnResetDone = Utils.findRequiredViewAsType(source, R.id.btn_reset_done, "field 'btnResetDone'", AppCompatButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is read into a local and cleared first, so this binding stops referring to
        // the activity while its fields are released below.
        this.target = null;

        // Nulling the fields drops the activity's references to the old views.
        target.edtResetInputPassword = null;
        target.chkResetShowOrHidePassword = null;
        target.edtResetInputPasswordAgain = null;
        target.chkResetShowOrHidePasswordAgain = null;
        target.btnResetDone = null;
    }
}
