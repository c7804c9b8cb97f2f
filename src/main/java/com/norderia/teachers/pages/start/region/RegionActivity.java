/*
 * Restores the saved region choice into the radio buttons when the screen opens and decides
 * whether Continue starts enabled, then reacts to radio changes and Continue taps by writing an
 * Integer under the Hawk key "server". Which path commits the choice depends on forResetPassword,
 * read once from the launching intent in initView and consulted by both listeners afterwards.
 * Continue becomes enabled as soon as any radio check changes, and this screen never disables it
 * again after that.
 */
package com.norderia.teachers.pages.start.region;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.base.BasePresenter;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.start.reset.RetrievePasswordActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;

/**
 * Lets the user pick a server region, stored under the Hawk key "server". When not opened for a
 * password reset, checking a radio button saves the choice and closes the screen at once. When
 * opened for a password reset, the choice is saved only when Continue is pressed, which then opens
 * RetrievePasswordActivity.
 */
public class RegionActivity extends BaseActivity {

    @BindView(R.id.rbtn_region_inspur)
    public AppCompatRadioButton   rbtnRegionInspur;
    @BindView(R.id.rbtn_region_tencent)
    public AppCompatRadioButton   rbtnRegionTencent;
    @BindView(R.id.rg_region_group)
    public RadioGroup             rgRegionGroup;
    @BindView(R.id.btn_region_continue)
    public AppCompatButton        btnRegionContinue;

    /**
     * True when the launching intent carries Constant.resetPasswordKey as true; a missing extra
     * means false. It is set in initView and read by the radio listener to decide whether a check
     * saves and closes.
     */
    public boolean forResetPassword;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; this screen makes no requests and keeps its state in Hawk only.
        return null;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_region;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.start_region_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);

        forResetPassword = getIntent().getBooleanExtra(Constant.resetPasswordKey, false);
        // Continue is shown only in the password-reset flow; otherwise the radio group alone
        // commits the choice.
        btnRegionContinue.setVisibility(forResetPassword ? View.VISIBLE : View.GONE);

        // Maps the stored value back onto the UI. SERVER_INSPUR or SERVER_TENCENT checks the
        // matching button and enables Continue. SERVER_DEFAULT enables Continue with nothing
        // checked. Any other value, a stored null or a missing key leaves Continue disabled.
        // compareTo(...) == 0 compares by numeric value, not by Integer identity.
        if (Hawk.contains("server")) {
            Integer server = Hawk.get("server");
            if (server != null) {
                if (server.compareTo(Constant.SERVER_INSPUR) == 0) {
                    rbtnRegionInspur.setChecked(true);
                    btnRegionContinue.setEnabled(true);
                } else if (server.compareTo(Constant.SERVER_TENCENT) == 0) {
                    rbtnRegionTencent.setChecked(true);
                    btnRegionContinue.setEnabled(true);
                } else if (server.compareTo(Constant.SERVER_DEFAULT) == 0) {
                    btnRegionContinue.setEnabled(true);
                } else {
                    btnRegionContinue.setEnabled(false);
                }
            } else {
                btnRegionContinue.setEnabled(false);
            }
        } else {
            btnRegionContinue.setEnabled(false);
        }
    }

    @Override
    public void setListener() {
        rgRegionGroup.setOnCheckedChangeListener((group, id) -> {
            btnRegionContinue.setEnabled(true);
            if (!forResetPassword) {
                // Any checked id other than rbtn_region_inspur is saved as SERVER_TENCENT.
                if (id == R.id.rbtn_region_inspur) {
                    saveServerAndFinish(Constant.SERVER_INSPUR);
                } else {
                    saveServerAndFinish(Constant.SERVER_TENCENT);
                }
            }
        });

        // Reached only in the reset flow, since Continue is hidden otherwise. It saves from the
        // current radio state, falling back to SERVER_DEFAULT when nothing is checked (id -1). It
        // then opens the next screen without calling finish on this one.
        btnRegionContinue.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                // 保存当前区域
                if (rgRegionGroup.getCheckedRadioButtonId() == R.id.rbtn_region_inspur) {
                    Hawk.put("server", Constant.SERVER_INSPUR);
                } else if (rgRegionGroup.getCheckedRadioButtonId() == R.id.rbtn_region_tencent) {
                    Hawk.put("server", Constant.SERVER_TENCENT);
                } else {
                    Hawk.put("server", Constant.SERVER_DEFAULT);
                }
                ActivityUtils.startActivity(RetrievePasswordActivity.class);
            }
        });
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    /**
     * Overwrites any earlier stored region and closes the screen; only the non-reset radio path
     * calls it.
     */
    public final void saveServerAndFinish(Integer server) {
        Hawk.put("server", server);
        this.finish();
    }
}
