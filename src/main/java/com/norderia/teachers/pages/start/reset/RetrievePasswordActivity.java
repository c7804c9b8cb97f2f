/*
 * Drives the first step of password recovery: the user enters a phone number, asks for an SMS code
 * and submits it, and only after the presenter reports the code as valid does the page open
 * ResetPasswordActivity with the phone and code. Click handlers read the views and hand the work
 * to RetrievePasswordPresenter, whose results come back through the IRetrievePasswordView methods.
 * A 120-second timer gates re-sending, and a shared loading dialog covers the validation call.
 */
package com.norderia.teachers.pages.start.reset;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.dialog.LoadingDialog;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.utils.RegexUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Locale;

/***
 * 找回密码页面
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordPresenter> implements IRetrievePasswordView {

    @BindView(R.id.edt_retrieve_input_phone)
    public EditText edtRetrieveInputPhone;
    @BindView(R.id.edt_retrieve_input_verification_code)
    public EditText edtRetrieveInputVerificationCode;
    @BindView(R.id.tv_retrieve_get_verification_code)
    public TextView tvRetrieveGetVerificationCode;
    @BindView(R.id.btn_retrieve_next)
    public AppCompatButton btnRetrieveNext;

    /**
     * Phone number last read from the input, kept so showCodeVerified can pass it on to the reset
     * page.
     */
    public String phone;
    //手机号码输入监听
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enabling depends on exact length only: 10 or 12 characters disable both controls and
            // exactly 11 enables them, while the format check waits until requestVerificationCode.
            if (s.length() == 11) {
                tvRetrieveGetVerificationCode.setEnabled(true);
                btnRetrieveNext.setEnabled(true);
            } else {
                tvRetrieveGetVerificationCode.setEnabled(false);
                btnRetrieveNext.setEnabled(false);
            }
        }
    };

    //验证码倒计时
    public CountDownTimer countDownTimer = new CountDownTimer(120 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The link is disabled again on each one-second tick, so it stays off while the
            // countdown runs.
            tvRetrieveGetVerificationCode.setEnabled(false);
            // Integer division gives whole seconds left, so 119500 ms shows as 119; that number
            // fills the format string under Locale.CHINA.
            tvRetrieveGetVerificationCode.setText(String.format(Locale.CHINA, getResources().getString(R.string.all_verification_code_re_get_format), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Runs when the 120 s run out and is also called directly from showFailure, so in both
            // cases the resend label comes back and the link is enabled.
            tvRetrieveGetVerificationCode.setText(R.string.all_verification_code_re_get);
            tvRetrieveGetVerificationCode.setEnabled(true);
            this.cancel();
        }
    };

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_retrieve;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.start_retrieve_password_title);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_010A0E));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views of a destroyed page; the loading
        // dialog is a shared instance, so it is dismissed here in case validation was still
        // running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void setListener() {
        edtRetrieveInputPhone.addTextChangedListener(phoneTextWatcher);
        setOnClick(tvRetrieveGetVerificationCode, v -> requestVerificationCode());
        setOnClick(btnRetrieveNext, v -> verifyCode());
    }

    @Override
    public RetrievePasswordPresenter createPresenter() {
        return new RetrievePasswordPresenter();
    }

    /**
     * 请求短信验证码
     */
    public final void requestVerificationCode() {
        // The trimmed number is stored in the field before the checks, so the empty and format
        // checks run on the same value that is sent.
        phone = edtRetrieveInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            edtRetrieveInputPhone.setError(getString(R.string.all_error_empty_phone_number));
            return;
        } else if (!RegexUtil.isMobileNumber(phone)) {
            edtRetrieveInputPhone.setError(getString(R.string.all_error_invalid_phone_number));
            return;
        }

        // The countdown starts as soon as the request is issued, not when it succeeds; a failure
        // reaches showFailure, which restores the link.
        mPresenter.sendVerificationCode(phone);
        countDownTimer.start();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Hands the presenter an RxLifecycle transformer, so its network subscriptions end with
        // this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showCodeSent() {
        ToastUtil.show(getString(R.string.all_send_verification_code_success));
    }

    @Override
    public void showFailure(int code, String msg) {
        ToastUtil.show(msg);
        // Calling onFinish here lets the user retry at once instead of waiting out the countdown.
        countDownTimer.onFinish();
    }

    /**
     * 验证短信验证码
     */
    public final void verifyCode() {
        // The phone is read again rather than reused from requestVerificationCode, so the value
        // forwarded later is what the field holds now; only the code is checked, and only for
        // emptiness.
        phone = edtRetrieveInputPhone.getText().toString().trim();
        String verificationCode = edtRetrieveInputVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(verificationCode)) {
            edtRetrieveInputVerificationCode.setError(getString(R.string.all_error_empty_verification_code));
            return;
        }

        // The dialog stays up until showCodeVerified or showRequestError dismisses it, or until
        // the page is destroyed.
        LoadingDialog.getInstance().show(this, getString(R.string.all_vail_verification_code));
        mPresenter.validateVerificationCode(phone, verificationCode);
    }

    @Override
    public void showCodeVerified(String verificationCode) {
        LoadingDialog.getInstance().dismiss();
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        // phone is the value stored by verifyCode, and the code is the one the presenter passes
        // back after validating it.
        intent.putExtra(Constant.phoneKey, phone);
        intent.putExtra(Constant.verificationCodeKey, verificationCode);
        startActivity(intent);
    }

    @Override
    public void showRequestError(int code, String msg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }
}
