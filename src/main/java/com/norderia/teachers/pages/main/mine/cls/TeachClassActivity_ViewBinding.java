/*
 * Butter Knife style binding for TeachClassActivity: the constructor finds the class list
 * RecyclerView in the inflated layout and assigns it to the activity, and unbind clears it.
 */
package com.norderia.teachers.pages.main.mine.cls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class TeachClassActivity_ViewBinding implements Unbinder {
    public TeachClassActivity activity;

    @UiThread
    public TeachClassActivity_ViewBinding(TeachClassActivity activity, View source) {
        this.activity = activity;
        this.activity.rvTeachClassList = Utils.findRequiredViewAsType(source, R.id.rv_teach_class_list, "field 'rvTeachClassList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeachClassActivity activity = this.activity;
        // Throws on a second unbind, since the first one nulls the stored activity.
        if (null == activity) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.rvTeachClassList = null;
    }
}
