/*
 * Screen for binding a new phone number to the teacher's account. Tapping the code link checks the
 * number, starts a 180-second countdown that disables the link, and asks the presenter to send a
 * code. Saving checks the number and requires a non-empty code, then shows a waiting dialog and
 * asks the presenter to verify and save. The presenter reports a failed send through
 * onRequestError. A failed save calls onSaveFinished, then onRequestFailure. A successful save
 * calls onSaveFinished, then onSaveSuccess, which stores the phone in Hawk and starts
 * ExitActivity.
 */
package com.norderia.teachers.pages.main.mine.account.next;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.RegexUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Locale;

/**
 * 个人中心 - 更换账号 - 绑定新手机号
 */
public class NewAccountActivity extends BaseActivity<NewAccountPresenter> implements INewAccountContract.IView {

    public AppCompatEditText edtNewAccountPhone;
    public AppCompatTextView tvNewAccountCode;
    public AppCompatEditText edtNewAccountCode;
    public AppCompatButton btnNewAccountSave;
    public String token;
    /**
     * checkPhone() sets this on every call, before validating it, so after a failed check it holds
     * the rejected text.
     */
    public String phone;

    // 180秒后可重新获取验证码
    public CountDownTimer countDownTimer = new CountDownTimer(3 * 60 * 1000, 1000) {
        @Override
        public void onFinish() {
            tvNewAccountCode.setText(R.string.all_verification_code_re_get);
            tvNewAccountCode.setEnabled(true);
            // Stops the timer when onFinish is called directly from onRequestError while the
            // countdown is still running; without it, later ticks would disable the link again.
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the link off for the whole countdown.
            tvNewAccountCode.setEnabled(false);
            // Locale.CHINA fixes number formatting whatever the device locale is.
            tvNewAccountCode.setText(String.format(Locale.CHINA, getString(R.string.all_verification_code_re_get_format), millisUntilFinished / 1000));
        }
    };

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_new_account;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_change_account);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);
        edtNewAccountPhone = findViewById(R.id.edt_new_account_phone);
        tvNewAccountCode = findViewById(R.id.tv_new_account_code);
        edtNewAccountCode = findViewById(R.id.edt_new_account_code);
        btnNewAccountSave = findViewById(R.id.btn_new_account_save);
        // Read once here and used for both the send and the save request.
        token = Hawk.get("token");
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        tvNewAccountCode.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The timer starts before the request so the link is disabled at once; a failed
                // send resets it through onRequestError.
                if (checkPhone()) {
                    countDownTimer.start();
                    mPresenter.sendCode(token, phone);
                }
            }
        });

        btnNewAccountSave.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!checkPhone()) {
                    return;
                }
                // getText() can return null, which is treated as an empty code.
                String code = edtNewAccountCode.getText() != null ? edtNewAccountCode.getText().toString().trim() : "";
                if (TextUtils.isEmpty(code)) {
                    edtNewAccountCode.setError(getString(R.string.all_input_verification_code));
                    return;
                }
                // onSaveFinished dismisses the dialog on both success and failure, and onDestroy
                // dismisses it if the screen closes first.
                WaitingDialog.getInstance().show(NewAccountActivity.this, getString(R.string.all_vail_verification_code));
                mPresenter.savePhone(token, phone, code);
            }
        });
    }

    /**
     * 新手机号：不能为空，格式正确
     */
    public final boolean checkPhone() {
        // Stored in the field first so the click handlers can read phone after a true result.
        phone = edtNewAccountPhone.getText() != null ? edtNewAccountPhone.getText().toString().trim() : "";
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.all_error_empty_phone_number);
            return false;
        }
        if (!RegexUtil.isMobileNumber(phone)) {
            ToastUtil.show(R.string.all_error_invalid_phone_number);
            return false;
        }
        return true;
    }

    @Override
    public NewAccountPresenter createPresenter() {
        return new NewAccountPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onRequestError(int errorCode, String msg) {
        // 验证码发送失败：恢复“重新获取”
        ToastUtil.show(msg);
        // Calls onFinish directly instead of waiting out the countdown: it restores the re-get
        // text, re-enables the link and cancels the timer.
        countDownTimer.onFinish();
    }

    @Override
    public void onRequestFailure(int errorCode, String msg) {
        // The save failed; onSaveFinished has already dismissed the waiting dialog.
        ToastUtil.show(msg);
    }

    @Override
    public void onSaveFinished() {
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void onSaveSuccess() {
        // 新手机号保存后重新登录
        Hawk.put("phone", phone);
        // Saves the number that was sent to verifyPhone, then opens ExitActivity.
        ActivityUtils.startActivity(ExitActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps further ticks away from the views of a destroyed activity, and the
        // dismiss covers a save still in flight.
        countDownTimer.cancel();
        WaitingDialog.getInstance().dismiss();
    }
}
