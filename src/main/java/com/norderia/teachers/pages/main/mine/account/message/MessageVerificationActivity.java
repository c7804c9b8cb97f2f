/*
 * Verifies the phone number stored under "phone" in Hawk with an SMS code. Tapping the code label
 * checks the number, starts a three-minute countdown that keeps the label disabled, and asks the
 * presenter to send a code. The Next button checks that a code was entered, shows a waiting dialog
 * and asks the presenter to verify it. The presenter answers through the IView callbacks, which
 * show toasts, reset the countdown, dismiss the dialog or open NewAccountActivity. The phone field
 * and the countdown timer are shared by the click handlers and the callbacks, and onDestroy
 * cancels the timer and dismisses the dialog.
 */
package com.norderia.teachers.pages.main.mine.account.message;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.main.mine.account.next.NewAccountActivity;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.RegexUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Locale;

public class MessageVerificationActivity extends BaseActivity<MessageVerificationPresenter> implements IMessageVerificationContract.IView {

    @BindView(R.id.tv_message_verification_phone)
    public AppCompatTextView tvMessageVerificationPhone;
    @BindView(R.id.tv_message_verification_code)
    public AppCompatTextView tvMessageVerificationCode;
    @BindView(R.id.edt_message_verification_code)
    public AppCompatEditText edtMessageVerificationCode;
    @BindView(R.id.btn_message_verification_next)
    public AppCompatButton btnMessageVerificationNext;

    /**
     * Read once in initView; it is null when nothing is stored under "phone", which the code-label
     * click reports as an empty number.
     */
    public String phone;
    /**
     * Runs 180000 ms in 1000 ms steps, so the label counts down whole seconds, from about 180 to
     * 1, before onFinish offers a resend.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(3 * 60 * 1000, 1000) {
        @Override
        public void onFinish() {
            tvMessageVerificationCode.setText(getResources().getString(R.string.all_verification_code_re_get));
            tvMessageVerificationCode.setEnabled(true);
            // onSendCodeError also calls this, while the timer still runs: cancel() stops it there.
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the label unclickable for the whole countdown, so no
            // second send can start until onFinish enables it again.
            tvMessageVerificationCode.setEnabled(false);
            // Integer division drops the fraction, so for example 125400 ms left shows as 125.
            tvMessageVerificationCode.setText(String.format(Locale.CHINA, getResources().getString(R.string.all_verification_code_re_get_format), millisUntilFinished / 1000));
        }
    };

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_phone_verification);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);

        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this,R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);

        phone = Hawk.get("phone");
        tvMessageVerificationPhone.setText(phone);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        tvMessageVerificationCode.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The empty check runs before the regex, so a null or blank phone gets its own
                // message and never reaches isMobileNumber.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(R.string.all_error_empty_phone_number);
                    return;
                }
                if (!RegexUtil.isMobileNumber(phone)) {
                    ToastUtil.show(R.string.all_error_invalid_phone_number);
                    return;
                }
                // The timer starts before the request so the label is disabled at once; if sending
                // fails, onSendCodeError ends the countdown again.
                countDownTimer.start();
                mPresenter.sendCaptcha(phone);
            }
        });

        btnMessageVerificationNext.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                CharSequence verCode = edtMessageVerificationCode.getText();
                // Starting from "" means a null getText() is treated as empty, and trim() makes
                // input of only spaces empty too.
                String code = "";
                if (verCode != null) {
                    code = verCode.toString().trim();
                }

                if (TextUtils.isEmpty(code)) {
                    edtMessageVerificationCode.setError(getResources().getString(R.string.all_input_verification_code));
                    return;
                }
                // Shown before the request; onVerifyError and onVerifySuccess both dismiss it, so
                // every answer from the presenter closes it.
                WaitingDialog.getInstance().show(MessageVerificationActivity.this, getResources().getString(R.string.all_vail_verification_code));
                mPresenter.verifyCaptcha(phone, code);
            }
        });
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_meeage_verification;
    }

    @Override
    public MessageVerificationPresenter createPresenter() {
        return new MessageVerificationPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // The presenter composes both of its requests with this transformer, so their results stop
        // arriving once the activity's lifecycle ends.
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any later onTick or onFinish from writing to the label after the
        // activity is destroyed.
        countDownTimer.cancel();
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void onSendCodeError(int errorCode, String msg) {
        ToastUtil.show(msg);
        // Ends the countdown started on click, since no code was sent, and restores the resend label.
        countDownTimer.onFinish();
    }

    @Override
    public void onSendCodeSuccess() {
        ToastUtil.show(R.string.all_send_verification_code_success);
    }

    @Override
    public void onVerifyError(int errorCode, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void onVerifySuccess(String code) {
        WaitingDialog.getInstance().dismiss();
        // The verified code passed in is not used here; success only moves on to
        // NewAccountActivity.
        ActivityUtils.startActivity(NewAccountActivity.class);
    }
}
