/*
 * Lets a signed-in user change their password. Three password fields, each with a visibility
 * toggle, are checked locally before the presenter sends the request, using the token and phone
 * read from Hawk storage in initView. While the request runs, a shared waiting dialog is shown.
 * The presenter's callbacks dismiss it and then either toast the error or open a non-cancellable
 * dialog. That dialog counts down from 3 through DelayHandler, which holds the activity weakly and
 * updates its countdown and dialogButton fields, then logs out; tapping the button logs out at
 * once.
 */
package com.norderia.teachers.pages.main.mine.modify;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.TeacherApplication;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.RegexUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.lang.ref.WeakReference;

/**
 * 描述：修改密码页面
 */
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements IModifyPasswordContract.IView {
    /**
     * ModifyPasswordActivity_ViewBinding assigns these view fields from the layout by id and sets
     * them back to null on unbind.
     */
    @BindView(R.id.edt_modify_password_old)
    public EditText edtModifyPasswordOld;
    @BindView(R.id.cb_modify_password_old_switch)
    public AppCompatCheckBox cbModifyPasswordOldSwitch;
    @BindView(R.id.edt_modify_password_new)
    public EditText edtModifyPasswordNew;
    @BindView(R.id.cb_modify_password_new_switch)
    public AppCompatCheckBox cbModifyPasswordNewSwitch;
    @BindView(R.id.edt_modify_password_new_again)
    public EditText edtModifyPasswordNewAgain;
    @BindView(R.id.cb_modify_password_new_again_switch)
    public AppCompatCheckBox cbModifyPasswordNewAgainSwitch;
    @BindView(R.id.btn_modify_password_save)
    public AppCompatButton btnModifyPasswordSave;
    /**
     * Read from Hawk in initView and passed unchanged to every updatePassword call.
     */
    public String token;
    public String phone;
    /**
     * Created in initView and drives the post-success countdown; its pending messages are cleared
     * in onDestroy and when the dialog button is tapped.
     */
    public DelayHandler delayHandler;
    public BaseDialog dialog;
    /**
     * Seconds shown on the dialog button; reset to 3 by showCountdownDialog and lowered by one on
     * each DelayHandler tick.
     */
    public int countdown = 3;
    /**
     * Button inside the countdown dialog; DelayHandler rewrites its text on each tick.
     */
    public AppCompatButton dialogButton;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_modify_password);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18F);
        token = Hawk.get("token");
        phone = Hawk.get("phone");
        delayHandler = new DelayHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all messages stops a pending countdown tick from running, and so from logging
        // out, after the activity is gone.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        // Dismisses the countdown dialog along with the activity, and nulling the field records
        // that no dialog is showing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void setListener() {
        // Checked shows the plain text and unchecked masks it; the two new-password fields repeat
        // the same pattern.
        cbModifyPasswordOldSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtModifyPasswordOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edtModifyPasswordOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Switching the transformation method can move the cursor, so it is put back at the
            // end of the text.
            edtModifyPasswordOld.setSelection(edtModifyPasswordOld.getText().length());
        });

        cbModifyPasswordNewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtModifyPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edtModifyPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            edtModifyPasswordNew.setSelection(edtModifyPasswordNew.getText().length());
        });

        cbModifyPasswordNewAgainSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtModifyPasswordNewAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edtModifyPasswordNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            edtModifyPasswordNewAgain.setSelection(edtModifyPasswordNewAgain.getText().length());
        });

        // Checks run in order and stop at the first failure, which sets an error only on the field
        // at fault. For example, an empty old password together with a mismatched confirmation
        // reports only the empty old field. Old and new being equal is checked last, after both
        // new fields already agree.
        setOnClick(btnModifyPasswordSave, view -> {
            String oldPassword = edtModifyPasswordOld.getText().toString();
            String newPassword = edtModifyPasswordNew.getText().toString();
            String reNewPassword = edtModifyPasswordNewAgain.getText().toString();

            if (TextUtils.isEmpty(oldPassword)) {
                edtModifyPasswordOld.setError(getString(R.string.all_error_empty_password));
            } else if (!RegexUtil.isValidPassword(oldPassword)) {
                edtModifyPasswordOld.setError(getString(R.string.all_invalid_password));
            } else if (TextUtils.isEmpty(newPassword)) {
                edtModifyPasswordNew.setError(getString(R.string.all_error_empty_password));
            } else if (!RegexUtil.isValidPassword(newPassword)) {
                edtModifyPasswordNew.setError(getString(R.string.all_invalid_password));
            } else if (TextUtils.isEmpty(reNewPassword)) {
                edtModifyPasswordNewAgain.setError(getString(R.string.all_error_empty_password));
            } else if (!TextUtils.equals(newPassword, reNewPassword)) {
                edtModifyPasswordNewAgain.setError(getString(R.string.all_input_twice_not_same));
            } else if (TextUtils.equals(oldPassword, newPassword)) {
                edtModifyPasswordNew.setError(getString(R.string.all_error_same_password_new_old));
            } else {
                // The waiting dialog stays up until the presenter's request ends in showError or
                // showModifySuccess, which both dismiss it.
                WaitingDialog.getInstance().show(this, getString(R.string.dialog_modify_password));
                mPresenter.updatePassword(token, phone, oldPassword, newPassword);
            }
        });
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter();
    }

    /**
     * The presenter composes this into the request so the subscription follows this activity's
     * lifecycle.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * errorCode is not used here; only the message is toasted.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void showModifySuccess() {
        WaitingDialog.getInstance().dismiss();
        showCountdownDialog();
    }

    public final void showCountdownDialog() {
        // Reset first, so a repeated call starts the countdown again from 3.
        countdown = 3;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double ratio = 0.8;
        // The dialog takes 80% of the screen width, for example 864 px on a screen 1080 px wide.
        int width = (int) (dm.widthPixels * ratio);
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_modify_password);
        // Built non-cancellable, leaving the countdown or the button as the ways out of the
        // dialog.
        builder.setCancelable(false);
        builder.setWidth(width);
        dialog = builder.create();
        dialogButton = dialog.findViewById(R.id.btn_dialog_modify_password_to_login);
        if (dialogButton != null) {
            // The starting text uses 3 to match the countdown value set above.
            dialogButton.setText(getString(R.string.mine_wait_for_sign_out, 3));
            dialogButton.setOnClickListener(new NonFastClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dialog.dismiss();
                    // Clears the pending tick so the countdown does not call logout a second
                    // time.
                    delayHandler.removeCallbacksAndMessages(null);
                    TeacherApplication.getInstance().logout();
                }
            });
        }
        dialog.show();

        // The first tick comes after one second, and each tick schedules the next. Trace: 3 is
        // shown, tick 1 sets 2, tick 2 sets 1, and tick 3 finds countdown at 1 and logs out, about
        // three seconds after the dialog appears.
        delayHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 每秒刷新倒计时，结束后退出登录
     */
    public static class DelayHandler extends Handler {
        /**
         * Weak reference, so delayed messages waiting in the queue do not keep the activity itself
         * reachable.
         */
        public WeakReference<ModifyPasswordActivity> activityRef;

        public DelayHandler(ModifyPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Each message either lowers countdown, updates the button and reschedules itself, or,
         * once countdown is 1 or less, logs out without rescheduling.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            ModifyPasswordActivity activity = activityRef.get();

            if (activity.countdown > 1) {
                activity.countdown--;
                activity.dialogButton.setText(activity.getString(R.string.mine_wait_for_sign_out, activity.countdown));
                sendEmptyMessageDelayed(0, 1000);
            } else {
                TeacherApplication.getInstance().logout();
            }
        }
    }
}
