/*
 * Login screen that restores the last phone number, asks for agreement consent, validates the
 * input and hands the credentials to LoginPresenter, which reports back through the
 * ILoginContract.IView callbacks. The region label is filled in two ways: from presenter region
 * lists matched against the current base URL, and from RegionLiveData pushes through onChanged.
 * Region lists are reloaded in processLogic, onRestart and onNewIntent. The phone number is saved
 * under the Hawk key "phone" before each login attempt and read back on creation and on a new
 * intent. A successful login stores userId, token and refreshToken before opening the main screen.
 */
package com.norderia.teachers.pages.start.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.TeacherApplication;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.pages.dialog.AgreementDialog;
import com.norderia.teachers.pages.dialog.LoadingDialog;
import com.norderia.teachers.pages.dialog.TipsDialog;
import com.norderia.teachers.pages.entity.LoginBean;
import com.norderia.teachers.pages.entity.RegionBean;
import com.norderia.teachers.pages.main.TeacherMainActivity;
import com.norderia.teachers.pages.start.clause.ClauseActivity;
import com.norderia.teachers.pages.start.region.RegionActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.livedata.RegionLiveData;
import com.norderia.teachers.tools.utils.RegexUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.norderia.teachers.view.CleanableEditText;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<LoginPresenter>
        implements ILoginContract.IView, Observer<RegionBean> {

    @BindView(R.id.iv_login_change_server)
    public AppCompatImageView ivLoginChangeServer;
    @BindView(R.id.tv_login_region)
    public AppCompatTextView tvLoginRegion;
    @BindView(R.id.edt_login_input_phone)
    public AppCompatEditText edtLoginInputPhone;
    @BindView(R.id.edt_login_input_password)
    public CleanableEditText edtLoginInputPassword;
    @BindView(R.id.chk_login_show_or_hide_password)
    public AppCompatCheckBox chkLoginShowOrHidePassword;
    @BindView(R.id.tv_login_forget_password)
    public AppCompatTextView tvLoginForgetPassword;
    @BindView(R.id.btn_login_sign_in)
    public AppCompatButton btnLoginSignIn;
    @BindView(R.id.tv_login_user_agreement)
    public AppCompatTextView tvLoginUserAgreement;
    @BindView(R.id.tv_login_privacy_policy)
    public AppCompatTextView tvLoginPrivacyPolicy;

    /**
     * Holds the phone number read from Hawk; attemptLogin validates its own local copy instead.
     */
    public String phone;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    public long lastBackPressTime = 0;

    /**
     * One click listener shared by the five clickable views, dispatching on view id. Region and
     * forgot-password both open RegionActivity and differ only in the resetPasswordKey flag.
     */
    public NonFastClickListener clickListener = new NonFastClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.tv_login_region:
                    Intent toRegion = new Intent(LoginActivity.this, RegionActivity.class);
                    // false opens the region picker for login; the forgot-password branch below
                    // passes true.
                    toRegion.putExtra(Constant.resetPasswordKey, false);
                    ActivityUtils.startActivity(toRegion);
                    break;
                case R.id.tv_login_forget_password:
                    Intent toForgetPwd = new Intent(LoginActivity.this, RegionActivity.class);
                    toForgetPwd.putExtra(Constant.resetPasswordKey, true);
                    ActivityUtils.startActivity(toForgetPwd);
                    break;
                case R.id.btn_login_sign_in:
                    attemptLogin();
                    break;
                case R.id.tv_login_user_agreement:
                    Intent toClause_userAgreement = new Intent(LoginActivity.this, ClauseActivity.class);
                    // true selects the user-agreement page in ClauseActivity, and false selects
                    // the privacy policy.
                    toClause_userAgreement.putExtra(Constant.clauseKey, true);
                    startActivity(toClause_userAgreement);
                    break;
                case R.id.tv_login_privacy_policy:
                    Intent toClause_privacyPolicy = new Intent(LoginActivity.this, ClauseActivity.class);
                    toClause_privacyPolicy.putExtra(Constant.clauseKey, false);
                    startActivity(toClause_privacyPolicy);
                    break;
            }
        }
    };
    // 手机号输入监听
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // TODO 目前只做了11位验证
            if (charSequence.length() == 11) {
                // Only the length is checked, with no digit check. For example, 10 or 12
                // characters disable the button, and attemptLogin still validates the format with
                // RegexUtil.isMobileNumber.
                btnLoginSignIn.setEnabled(true);
            } else {
                btnLoginSignIn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    // 密码显示隐藏监听
    public CompoundButton.OnCheckedChangeListener passwordToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                edtLoginInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edtLoginInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            Editable editText = edtLoginInputPassword.getText();
            // Puts the cursor back at the end after the transformation change; a null text puts it
            // at 0.
            edtLoginInputPassword.setSelection(editText == null ? 0 : editText.length());
        }
    };

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Lets the presenter tie its Rx requests to this activity, so a request is cut off at the
        // matching lifecycle event instead of calling back into a finished screen.
        return this.bindToLifecycle();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // LiveData delivers only while this owner is started, and onDestroy also removes the
        // observer explicitly.
        RegionLiveData.getInstance().observe(this, this);
        // 记住上次登录账号
        if (Hawk.contains("phone")) {
            phone = Hawk.get("phone");
            // An empty stored value leaves the field as the layout set it.
            if (!TextUtils.isEmpty(phone)) {
                edtLoginInputPhone.setText(phone);
                edtLoginInputPhone.setSelection(edtLoginInputPhone.length());
            }
        }
        // Runs the consent check on each creation; the app is initialized only after consent.
        checkAgreement();
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // First region load; the result arrives in onRegionsLoaded or onRegionLoadFailed.
        mPresenter.loadRegions();
    }

    @Override
    public void setListener() {
        edtLoginInputPhone.addTextChangedListener(phoneTextWatcher);
        chkLoginShowOrHidePassword.setOnCheckedChangeListener(passwordToggleListener);
        tvLoginRegion.setOnClickListener(clickListener);
        tvLoginForgetPassword.setOnClickListener(clickListener);
        btnLoginSignIn.setOnClickListener(clickListener);
        tvLoginUserAgreement.setOnClickListener(clickListener);
        tvLoginPrivacyPolicy.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared agreement dialog so it does not outlive this activity.
        AgreementDialog.getInstance().dismissDialog();
        RegionLiveData.getInstance().removeObserver(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double-back to exit. A press more than 2000 ms after the last hinted press shows the
            // hint and restarts the window, and a press within 2000 ms exits the app. For example,
            // presses at t=10000 and t=11500 exit, while presses at t=10000 and t=12500 show the
            // hint twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(getString(R.string.all_click_again_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityUtils.exitApp();
            }
            // Back is consumed in both branches, so the default back handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the region label so the reload below sets it fresh. If no region matches, it
        // stays empty and attemptLogin rejects the login.
        tvLoginRegion.setText("");
        // Resets the form for a reused instance: the phone comes from Hawk or is emptied, and the
        // password is always cleared.
        if (Hawk.contains("phone")) {
            phone = Hawk.get("phone");
            if (TextUtils.isEmpty(phone)) {
                edtLoginInputPhone.setText("");
            } else {
                edtLoginInputPhone.setText(phone);
                edtLoginInputPhone.setSelection(edtLoginInputPhone.length());
            }
        } else {
            edtLoginInputPhone.setText("");
        }
        edtLoginInputPassword.setText("");
        mPresenter.loadRegions();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 从区域选择返回时显示所选区域
        mPresenter.loadRegions();
    }

    @Override
    public void onRegionsLoaded(List<RegionBean> list) {
        // An empty list leaves the label unchanged.
        if (list.isEmpty()) {
            return;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            RegionBean bean = list.get(i);
            // Shows the first region that ApiManager.containsEither matches against the current
            // base URL and skips the rest. If none match, the label keeps its previous text.
            if (!ApiManager.containsEither(bean.getAreaUrl(), ApiManager.resolveBaseUrl())) {
                continue;
            }
            tvLoginRegion.setText(bean.getAreaName());
            break;
        }
    }

    @Override
    public void onRegionLoadFailed(int code, String message) {
        // The failure is only logged; the label keeps its previous text.
        Log.e("requestListFailed: ", message);
    }

    /**
     * 尝试登录
     */
    private void attemptLogin() {
        // Checks run in this order and stop at the first failure, each with its own toast: region,
        // empty phone, phone format, empty password, then a password shorter than 6 characters.
        // For example, a 5-character password after a valid region and phone shows the
        // invalid-password toast and sends nothing.
        String region = tvLoginRegion.getText().toString();
        Editable phoneEditable = edtLoginInputPhone.getText();
        // Both inputs are trimmed, so leading and trailing spaces neither count toward the checks
        // nor reach the server.
        String phone = phoneEditable != null ? phoneEditable.toString().trim() : "";
        Editable pwdEditable = edtLoginInputPassword.getText();
        String pwd = pwdEditable != null ? pwdEditable.toString().trim() : "";

        if (TextUtils.isEmpty(region)) {
            ToastUtil.show(getString(R.string.start_login_region));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.all_error_empty_phone_number));
            return;
        }
        if (!RegexUtil.isMobileNumber(phone)) {
            ToastUtil.show(getString(R.string.all_error_invalid_phone_number));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(getString(R.string.all_error_empty_password));
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.show(getString(R.string.all_error_invalid_password));
            return;
        }
        // The phone number is saved before the request, so it is restored next time even if the
        // login fails.
        Hawk.put("phone", phone);
        // The dialog is dismissed in onLoginSuccess or in onLoginFailed.
        LoadingDialog.getInstance().show(this, getString(R.string.dialog_loading_login));
        mPresenter.login(phone, pwd);
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        LoadingDialog.getInstance().dismiss();
        // Clears the password so it is not left in the field if the user comes back to this
        // screen.
        edtLoginInputPassword.setText("");
        // Stores the session fields under these Hawk keys before the main screen opens.
        Hawk.put("userId", loginBean.getUserId());
        Hawk.put("token", loginBean.getToken());
        Hawk.put("refreshToken", loginBean.getRefreshToken());
        ActivityUtils.startActivity(TeacherMainActivity.class);
    }

    @Override
    public void onLoginFailed(int code, String message) {
        ToastUtil.show(message);
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * 检测状态
     */
    private void checkAgreement() {
        // Consent is read from the Hawk key isAgree; a missing key counts as not agreed.
        boolean isAgree = false;
        if (Hawk.contains("isAgree")) {
            isAgree = Hawk.get("isAgree", false);
        }

        if (isAgree) {
            initApplication();
        } else {
            // The refuse handler closes the consent dialog and asks for confirmation. The agree
            // handler records isAgree and initializes the app.
            AgreementDialog.getInstance().showAgreementDialog(this,
                    (dialog, which) -> {
                        showRefuseDialog();
                        dialog.cancel();
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                        Hawk.put("isAgree", true);
                        initApplication();
                    });
        }
    }

    private void showRefuseDialog() {
        // Second-chance dialog. The first button finishes this activity. The second button calls
        // checkAgreement again, which shows the consent dialog again because isAgree was never set
        // on refusal.
        TipsDialog.buildGeneralDialog(this, getString(R.string.dialog_tips_title),
                getString(R.string.dialog_refuse_content),
                getString(R.string.dialog_refuse_cancel), getString(R.string.dialog_refuse_confirm),
                (dialog, which) -> {
                    dialog.cancel();
                    finish();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    checkAgreement();
                });
    }

    /**
     * 初始化 应用
     */
    private void initApplication() {
        // Skips initialize when TeacherApplication.isInitialized is already true, for example when
        // the activity is created again after consent.
        if (!TeacherApplication.isInitialized) {
            TeacherApplication.getInstance().initialize();
        }
    }

    @Override
    public void onChanged(RegionBean regionBean) {
        // Null pushes are ignored; any other region's name replaces the label text.
        if (regionBean == null) {
            return;
        }
        tvLoginRegion.setText(regionBean.getAreaName());
    }
}
