/*
 * Binds AccountActivity's phone label and button by id and clears them on unbind, following the
 * ButterKnife Unbinder contract. A missing or mistyped view in activity_account fails in the
 * constructor, and unbind may run only once.
 */
package com.norderia.teachers.pages.main.mine.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class AccountActivity_ViewBinding implements Unbinder {
    public AccountActivity target;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        this.target = target;

        // Each quoted field name is used only in the error message if its lookup fails.
        target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", AppCompatTextView.class);
        target.btnAccountButton = Utils.findRequiredViewAsType(source, R.id.btn_account_button, "field 'btnAccountButton'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccountPhone = null;
        target.btnAccountButton = null;
    }
}
