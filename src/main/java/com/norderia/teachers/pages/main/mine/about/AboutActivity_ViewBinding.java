/*
 * Binds and releases the three views AboutActivity uses, following the ButterKnife Unbinder
 * contract. The constructor looks up each view by id in source and assigns it to the activity's
 * public fields, and unbind sets those fields back to null.
 */
package com.norderia.teachers.pages.main.mine.about;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.norderia.teachers.view.BarButtonView;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if an id is missing from the layout or has
        // another type, and the quoted field name appears in that error.
        target.tvAboutVersionText = Utils.findRequiredViewAsType(source, R.id.tv_about_version_text, "field 'tvAboutVersionText'", AppCompatTextView.class);
        target.bbvAboutUserAgreement = Utils.findRequiredViewAsType(source, R.id.bbv_about_user_agreement, "field 'bbvAboutUserAgreement'", BarButtonView.class);
        target.bbvAboutPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.bbv_about_privacy_policy, "field 'bbvAboutPrivacyPolicy'", BarButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAboutVersionText = null;
        target.bbvAboutUserAgreement = null;
        target.bbvAboutPrivacyPolicy = null;
    }
}
