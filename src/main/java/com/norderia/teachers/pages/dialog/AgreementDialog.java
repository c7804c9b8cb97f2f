/*
 * Shows a non-cancelable consent dialog whose body text embeds two tappable links, each opening
 * ClauseActivity with a boolean extra that picks the clause to display. A lazily created shared
 * instance keeps the most recently shown dialog, so dismissDialog can close it later. Callers
 * supply the cancel and confirm listeners for the two buttons.
 */
package com.norderia.teachers.pages.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jimi.common.utils.ActivityUtils;
import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.pages.start.clause.ClauseActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.utils.ViewUtil;

public class AgreementDialog {

    public static AgreementDialog instance;

    /**
     * Holds the dialog from the latest show call and is null before the first show and after
     * dismissal. Each show replaces it, so dismissDialog closes only the newest dialog.
     */
    public BaseDialog dialog;

    /**
     * The lock is taken only while the instance is still null, so later calls return without
     * synchronizing.
     */
    public static AgreementDialog getInstance() {
        if (instance == null) {
            synchronized (AgreementDialog.class) {
                if (instance == null) {
                    instance = new AgreementDialog();
                }
            }
        }
        return instance;
    }

    public void showAgreementDialog(Context context, DialogInterface.OnClickListener cancel,
                                    DialogInterface.OnClickListener confirm) {
        // The width is 67.2% of the screen width, rounded; on a 1080 px wide screen that is
        // 725.76, which becomes 726.
        int width = Math.round(0.672f * ViewUtil.getScreenWidth(context.getResources()));
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setWidth(width);
        builder.setContentView(R.layout.dialog_agree);
        // Back presses and outside touches do not close the dialog, so the user must tap one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setOnClickListener(R.id.tv_dialog_agree_cancel, cancel);
        builder.setOnClickListener(R.id.tv_dialog_agree_confirm, confirm);
        dialog = builder.showDialog();
        // The content view is looked up on the dialog that showDialog returned.
        AppCompatTextView contentView = dialog.findView(R.id.tv_dialog_agree_content);
        // 设置文本
        String first = context.getString(R.string.dialog_agree_content_first);
        String protocolPrivacy = context.getString(R.string.all_privacy_policy);
        String and = context.getString(R.string.login_and);
        String protocolUser = context.getString(R.string.all_user_agreement);
        String last = context.getString(R.string.dialog_agree_content_end);
        // 构建文本
        SpannableStringBuilder builderContent = new SpannableStringBuilder();
        SpannableString spanProtocolPrivacy = new SpannableString(protocolPrivacy);
        SpannableString spanProtocolUser = new SpannableString(protocolUser);
        // 协议跳转
        spanProtocolPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // This overrides the default link look with a fixed blue colour and no underline.
                ds.setColor(Color.parseColor("#3D7DFF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(context, ClauseActivity.class);
                // False selects the privacy-policy clause, while the user-agreement link below
                // passes true.
                i.putExtra(Constant.clauseKey, false);
                ActivityUtils.startActivity(i);
            }
        }, 0, protocolPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 协议跳转
        spanProtocolUser.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3D7DFF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(context, ClauseActivity.class);
                i.putExtra(Constant.clauseKey, true);
                ActivityUtils.startActivity(i);
            }
        }, 0, protocolUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 拼装文本
        builderContent.append(first).append(spanProtocolPrivacy)
                .append(and).append(spanProtocolUser).append(last);
        contentView.setText(builderContent);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
        // handlers.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public synchronized void dismissDialog() {
        // Clearing the field turns repeated dismiss calls into no-ops.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }
}
