/*
 * Lets the user choose how to verify before changing account: one row opens message verification,
 * the other password verification. It reuses the change-account title and styling of
 * AccountActivity and holds no state of its own. Its presenter declares no methods, so the page
 * only navigates.
 */
package com.norderia.teachers.pages.main.mine.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.main.mine.account.message.MessageVerificationActivity;
import com.norderia.teachers.pages.main.mine.account.password.PasswordVerificationActivity;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.view.BarButtonView;

/**
 * 个人中心 - 更换账号 - 验证方式
 */
public class VerificationActivity extends BaseActivity<VerificationPresenter> implements IVerificationContract.IView {

    @BindView(R.id.bbv_verification_message)
    public BarButtonView bbvVerificationMessage;
    @BindView(R.id.bbv_verification_password)
    public BarButtonView bbvVerificationPassword;

    @Override
    public VerificationPresenter createPresenter() {
        return new VerificationPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_verification;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Same title text, colour, bold style and 18 size as AccountActivity.
        mTitleBar.setTitleText(R.string.mine_change_account);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18f);
    }

    @Override
    public void setListener() {
        // Each row starts its screen through ActivityUtils with no extras, so the chosen screen
        // receives no data from this one.
        bbvVerificationMessage.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActivityUtils.startActivity(MessageVerificationActivity.class);
            }
        });

        bbvVerificationPassword.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActivityUtils.startActivity(PasswordVerificationActivity.class);
            }
        });
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }
}
