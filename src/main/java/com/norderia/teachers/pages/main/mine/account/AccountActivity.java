/*
 * Shows the change-account page: the phone number stored under the Hawk key phone, and a button
 * that moves on to VerificationActivity to choose how to verify. Its presenter declares no
 * methods, so the page only reads local storage and navigates.
 */
package com.norderia.teachers.pages.main.mine.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.tools.NonFastClickListener;

/**
 * 个人中心 - 更换账号
 */
public class AccountActivity extends BaseActivity<AccountPresenter> implements IAccountContract.IView {

    @BindView(R.id.tv_account_phone)
    public AppCompatTextView tvAccountPhone;
    @BindView(R.id.btn_account_button)
    public AppCompatButton btnAccountButton;

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_account;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_change_account);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Unlike the About page, the title size is also fixed at 18.
        mTitleBar.getTitleCtv().setTextSize(18f);

        // Hawk.get returns null when nothing is stored under phone, and setText then shows an
        // empty line.
        String phone = Hawk.get("phone");
        tvAccountPhone.setText(phone);
    }

    @Override
    public void setListener() {
        btnAccountButton.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The button only navigates; this page itself never changes the account.
                ActivityUtils.startActivity(VerificationActivity.class);
            }
        });
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }
}
