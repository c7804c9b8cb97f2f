/*
 * Binds and releases VerificationActivity's two option rows by id, following the ButterKnife
 * Unbinder contract.
 */
package com.norderia.teachers.pages.main.mine.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.norderia.teachers.view.BarButtonView;

public class VerificationActivity_ViewBinding implements Unbinder {
    public VerificationActivity target;

    @UiThread
    public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
        this.target = target;

        // Lookup order differs from the field order, which has no effect because each assignment
        // is independent.
        target.bbvVerificationPassword = Utils.findRequiredViewAsType(source, R.id.bbv_verification_password, "field 'bbvVerificationPassword'", BarButtonView.class);
        target.bbvVerificationMessage = Utils.findRequiredViewAsType(source, R.id.bbv_verification_message, "field 'bbvVerificationMessage'", BarButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bbvVerificationPassword = null;
        target.bbvVerificationMessage = null;
    }
}
