/*
 * Collects a new password twice for the phone number and verification code passed in by intent.
 * submitPasswordReset checks them and hands a valid pair to ResetPasswordPresenter, which answers
 * through onResetSucceeded or onResetFailed. A non-cancelable loading dialog built in initView is
 * shown just before the request and closed by either callback. Two text watchers keep Done enabled
 * only while both trimmed fields hold at least six characters, and one shared checkbox listener
 * toggles masking per field. On success a result dialog leads to LoginActivity and ends this
 * screen; onDestroy dismisses whichever dialogs still exist.
 */
package com.norderia.teachers.pages.start.reset;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.pages.start.login.LoginActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.utils.RegexUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements IResetPasswordView {
    /**
     * Filled from intent extras in initView; either may be null if the extra was missing, which
     * submitPasswordReset reports as empty.
     */
    public String phoneNumber;
    public String verificationCode;

    @BindView(R.id.edt_reset_input_password)
    public AppCompatEditText edtResetInputPassword;
    @BindView(R.id.chk_reset_show_or_hide_password)
    public AppCompatCheckBox chkResetShowOrHidePassword;

    @BindView(R.id.edt_reset_input_password_again)
    public AppCompatEditText edtResetInputPasswordAgain;
    @BindView(R.id.chk_reset_show_or_hide_password_again)
    public AppCompatCheckBox chkResetShowOrHidePasswordAgain;

    @BindView(R.id.btn_reset_done)
    public AppCompatButton btnResetDone;

    /**
     * Created in initView, reused for every submit and nulled in onDestroy.
     */
    public BaseDialog loadingDialog;
    /**
     * Set only after a successful reset; kept so onDestroy can dismiss it.
     */
    public BaseDialog resultDialog;

    @Override
    public void onResetFailed(int code, String message) {
        // The error code is not used here; only the server message reaches the user.
        loadingDialog.cancel();
        ToastUtil.show(message);
    }

    @Override
    public void onResetSucceeded() {
        loadingDialog.dismiss();

        BaseDialog.Builder genericDialogBuilder = new BaseDialog.Builder(this);
        genericDialogBuilder.setContentView(R.layout.dialog_generic);
        genericDialogBuilder.setText(R.id.tv_dialog_generic_title, getString(R.string.dialog_reset_password_title));
        genericDialogBuilder.setText(R.id.tv_dialog_generic_content, getString(R.string.dialog_reset_password_success));
        genericDialogBuilder.setText(R.id.tv_dialog_generic_button, getString(R.string.dialog_reset_password_go_to_login));
        // After success, this button is the only way forward: it closes the dialog, opens login
        // and finishes this activity so it is not left under the login screen.
        genericDialogBuilder.setOnClickListener(R.id.tv_dialog_generic_button, (dialog, which) -> {
            dialog.dismiss();
            // 返回登录界面。
            ActivityUtils.startActivity(LoginActivity.class);
            this.finish();
        });
        resultDialog = genericDialogBuilder.showDialog();
    }

    @Override
    public <T> LifecycleTransformer<T> lifecycleTransformer() {
        // Handed to the presenter, which composes it into its request chain so the request follows
        // this activity's lifecycle.
        return bindToLifecycle();
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty or malformed
     * phone, empty code, mismatch, then the password rule. Both inputs are trimmed first, so "
     * abc123" and "abc123 " count as the same. Comparing "abc123" with "abc124" stops at the
     * mismatch toast before any password rule runs. Only when every check passes is the loading
     * dialog shown and the request sent.
     */
    public final void submitPasswordReset() {
        Editable editable = edtResetInputPassword.getText();
        String newPassword = editable != null ? editable.toString().trim() : "";
        editable = edtResetInputPasswordAgain.getText();
        String newPasswordAgain = editable != null ? editable.toString().trim() : "";

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(R.string.all_error_empty_phone_number);
        } else if (!RegexUtil.isMobileNumber(phoneNumber)) {
            ToastUtil.show(R.string.all_error_invalid_phone_number);
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.show(R.string.all_error_empty_verification_code);
        } else if (!newPassword.equals(newPasswordAgain)) {
            ToastUtil.show(getString(R.string.all_input_twice_not_same));
        } else if (!RegexUtil.isValidPassword(newPassword)) {
            ToastUtil.show(getString(R.string.all_invalid_password));
        } else if (!RegexUtil.isValidPassword(newPasswordAgain)) {
            ToastUtil.show(getString(R.string.all_invalid_password));
        } else {
            loadingDialog.show();
            mPresenter.resetPassword(phoneNumber, newPassword, verificationCode);
        }
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_reset;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.start_reset_password_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTitleBar.getTitleCtv().setTextSize(18);

        phoneNumber = getIntent().getStringExtra(Constant.phoneKey);
        verificationCode = getIntent().getStringExtra(Constant.verificationCodeKey);

        BaseDialog.Builder loadingDialogBuilder = new BaseDialog.Builder(this);
        loadingDialogBuilder.setContentView(R.layout.dialog_loading);
        loadingDialogBuilder.setText(R.id.tv_loading_message, getString(R.string.dialog_reset_password));
        // Made non-cancelable, so once shown only the presenter callbacks or onDestroy close it.
        loadingDialogBuilder.setCancelable(false);
        loadingDialog = loadingDialogBuilder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both dialogs are dismissed and dropped here so neither outlives the activity's window.
        // The null checks matter because resultDialog exists only after a success.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (resultDialog != null) {
            resultDialog.dismiss();
            resultDialog = null;
        }
    }

    @Override
    public void setListener() {
        edtResetInputPassword.addTextChangedListener(passwordTextWatcher);
        edtResetInputPasswordAgain.addTextChangedListener(confirmPasswordTextWatcher);

        setOnClick(btnResetDone, o -> submitPasswordReset());

        // One listener serves both checkboxes and tells them apart by view id.
        chkResetShowOrHidePassword.setOnCheckedChangeListener(visibilityToggleListener);
        chkResetShowOrHidePasswordAgain.setOnCheckedChangeListener(visibilityToggleListener);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    /**
     * Each watcher reads the other field too, so Done reflects both fields whichever one changed.
     * For example, 6 characters here and "  12345 " in the other field, which trims to 5, keep
     * Done disabled.
     */
    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = s.toString().trim();
            Editable editable = edtResetInputPasswordAgain.getText();
            String passwordAgain = editable != null ? editable.toString().trim() : "";

            if ((password.length() >= 6) && (passwordAgain.length() >= 6)) {
                btnResetDone.setEnabled(true);
            } else {
                btnResetDone.setEnabled(false);
            }
        }
    };

    /**
     * Mirror of passwordTextWatcher for the confirmation field.
     */
    public TextWatcher confirmPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Editable editable = edtResetInputPassword.getText();
            String password = editable != null ? editable.toString().trim() : "";
            String passwordAgain = s.toString().trim();

            if ((password.length() >= 6) && (passwordAgain.length() >= 6)) {
                btnResetDone.setEnabled(true);
            } else {
                btnResetDone.setEnabled(false);
            }
        }
    };

    public CompoundButton.OnCheckedChangeListener visibilityToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.chk_reset_show_or_hide_password:
                    if (isChecked) {
                        //若为选中状态，则显示出EditText的内容。
                        edtResetInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        //否则隐藏EditText的内容。
                        edtResetInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Moves the cursor to the end after switching the transformation, or to 0 when
                    // the field has no text.
                    Editable editable = edtResetInputPassword.getText();
                    edtResetInputPassword.setSelection(editable != null ? editable.length() : 0);
                    break;

                case R.id.chk_reset_show_or_hide_password_again:
                    if (isChecked) {
                        edtResetInputPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        edtResetInputPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Reuses the variable declared in the first case, since a switch body shares
                    // one scope.
                    editable = edtResetInputPasswordAgain.getText();
                    edtResetInputPasswordAgain.setSelection(editable != null ? editable.length() : 0);
                    break;
            }
        }
    };
}
