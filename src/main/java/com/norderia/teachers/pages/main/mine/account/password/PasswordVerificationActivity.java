/*
 * Shows a password field for the signed-in user and, on Next, asks the presenter to verify it
 * before opening NewAccountActivity. The token and phone come from Hawk storage when the view is
 * built and are sent along with the typed password. A waiting dialog opens before each request and
 * is closed by whichever callback answers (success or error), or by onDestroy if the screen goes
 * away first. A checkbox switches the field between masked and plain text.
 */
package com.norderia.teachers.pages.main.mine.account.password;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.main.mine.account.next.NewAccountActivity;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 密码验证界面
 */
public class PasswordVerificationActivity extends BaseActivity<PasswordVerificationPresenter> implements IPasswordVerificationContract.IView {

    @BindView(R.id.edt_password_verification_password)
    public AppCompatEditText edtPasswordVerificationPassword;
    @BindView(R.id.chk_password_verification_password)
    public AppCompatCheckBox chkPasswordVerificationPassword;
    @BindView(R.id.btn_password_verification_next)
    public AppCompatButton btnPasswordVerificationNext;
    /**
     * Both values are read from Hawk in initView and passed unchanged to every verifyPassword
     * call.
     */
    public String phone;
    public String token;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_password_verification);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);
        this.token = Hawk.get("token");
        this.phone = Hawk.get("phone");
    }

    @Override
    public void setListener() {
        chkPasswordVerificationPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtPasswordVerificationPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edtPasswordVerificationPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the caret after the last character once the masking changes: with 6 characters
            // it goes to index 6, and with null text to 0.
            Editable editable = edtPasswordVerificationPassword.getText();
            edtPasswordVerificationPassword.setSelection(editable != null ? editable.length() : 0);
        });
        setOnClick(btnPasswordVerificationNext, view -> {
            Editable editable = edtPasswordVerificationPassword.getText();
            // Input is trimmed, so "  " counts as empty and "  abc " is sent as "abc".
            String password = editable != null ? editable.toString().trim() : "";
            if (TextUtils.isEmpty(password)) {
                edtPasswordVerificationPassword.setError(getResources().getString(R.string.all_error_empty_password));
            } else {
                // The dialog opens before the request and stays visible until onVerifySuccess or
                // showError dismisses it.
                WaitingDialog.getInstance().show(this, getString(R.string.dialog_password_verification));
                mPresenter.verifyPassword(token, phone, password);
            }
        });
    }

    @Override
    public PasswordVerificationPresenter createPresenter() {
        return new PasswordVerificationPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_password_verification;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared dialog if the screen is destroyed while a request is still pending.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void onVerifySuccess() {
        WaitingDialog.getInstance().dismiss();
        // This only starts the next screen; this one is not finished here.
        ActivityUtils.startActivity(NewAccountActivity.class);
    }


    @Override
    public void showError(int code, String error) {
        WaitingDialog.getInstance().dismiss();
        // Only the message is shown; the error code is not used.
        ToastUtil.show(error);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // The presenter composes its request with this, which ties the subscription to this
        // activity's lifecycle.
        return bindToLifecycle();
    }
}
