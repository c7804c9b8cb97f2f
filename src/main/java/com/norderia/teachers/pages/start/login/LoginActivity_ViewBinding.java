/*
 * Wires the nine view fields of LoginActivity by id when constructed and nulls them on unbind.
 * Each lookup requires the view to exist with the declared type, so a layout change that drops or
 * retypes one of these ids fails at bind time rather than later. Unbind clears target first, so a
 * second call throws IllegalStateException instead of silently doing nothing.
 */
package com.norderia.teachers.pages.start.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.norderia.teachers.view.CleanableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        target.ivLoginChangeServer = Utils.findRequiredViewAsType(source, R.id.iv_login_change_server, "field 'ivLoginChangeServer'", AppCompatImageView.class);
        target.tvLoginRegion = Utils.findRequiredViewAsType(source, R.id.tv_login_region, "field 'tvLoginRegion'", AppCompatTextView.class);
        target.edtLoginInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_input_phone, "field 'edtLoginInputPhone'", AppCompatEditText.class);
        // The password field must be a CleanableEditText in the layout, not a plain EditText, or
        // this lookup fails.
        target.edtLoginInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_input_password, "field 'edtLoginInputPassword'", CleanableEditText.class);
        target.chkLoginShowOrHidePassword = Utils.findRequiredViewAsType(source, R.id.chk_login_show_or_hide_password, "field 'chkLoginShowOrHidePassword'", AppCompatCheckBox.class);
        target.tvLoginForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'", AppCompatTextView.class);
        target.btnLoginSignIn = Utils.findRequiredViewAsType(source, R.id.btn_login_sign_in, "field 'btnLoginSignIn'", AppCompatButton.class);
        target.tvLoginUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_user_agreement, "field 'tvLoginUserAgreement'", AppCompatTextView.class);
        target.tvLoginPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_login_privacy_policy, "field 'tvLoginPrivacyPolicy'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the same instance cannot unbind twice.
        this.target = null;

        // After this the activity holds no view references and must not touch these fields.
        target.ivLoginChangeServer = null;
        target.tvLoginRegion = null;
        target.edtLoginInputPhone = null;
        target.edtLoginInputPassword = null;
        target.chkLoginShowOrHidePassword = null;
        target.tvLoginForgetPassword = null;
        target.btnLoginSignIn = null;
        target.tvLoginUserAgreement = null;
        target.tvLoginPrivacyPolicy = null;
    }
}
