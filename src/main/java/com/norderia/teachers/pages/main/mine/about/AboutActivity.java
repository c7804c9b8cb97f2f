/*
 * Shows the About page: a styled title bar, the version line and two rows that open the clause
 * screen for the user agreement or the privacy policy. It loads no data, so all setup happens in
 * initView and setListener.
 */
package com.norderia.teachers.pages.main.mine.about;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.start.clause.ClauseActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.view.BarButtonView;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_version_text)
    public AppCompatTextView tvAboutVersionText;
    @BindView(R.id.bbv_about_user_agreement)
    public BarButtonView bbvAboutUserAgreement;
    @BindView(R.id.bbv_about_privacy_policy)
    public BarButtonView bbvAboutPrivacyPolicy;

    @Override
    public BasePresenter createPresenter() {
        // Returning null leaves this page without a presenter, which fits because nothing here
        // makes a network call.
        return null;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_about;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_about);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The version shown is the literal 1.0.5 inserted into the mine_about_version_text format
        // string, so it stays the same whatever build is installed.
        tvAboutVersionText.setText(getString(R.string.mine_about_version_text, "1.0.5"));
    }

    @Override
    public void setListener() {
        // Both rows start ClauseActivity. The only difference is the boolean under
        // Constant.clauseKey: true here for the user agreement, false below for the privacy
        // policy.
        bbvAboutUserAgreement.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AboutActivity.this, ClauseActivity.class);
                intent.putExtra(Constant.clauseKey, true);
                startActivity(intent);
            }
        });

        bbvAboutPrivacyPolicy.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AboutActivity.this, ClauseActivity.class);
                intent.putExtra(Constant.clauseKey, false);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }
}
