/*
 * Binds the WebView field of ClauseActivity by view id when constructed and clears it on unbind. A
 * second unbind throws, because target is nulled on the first one.
 */
package com.norderia.teachers.pages.start.clause;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class ClauseActivity_ViewBinding implements Unbinder {
    public ClauseActivity target;

    @UiThread
    public ClauseActivity_ViewBinding(ClauseActivity target, View source) {
        this.target = target;
        // Fails at bind time if the layout has no view with this id or if that view is not a
        // WebView.
        target.wvClauseView = Utils.findRequiredViewAsType(source, R.id.wv_clause_view, "field 'wvClauseView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClauseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wvClauseView = null;
    }
}
