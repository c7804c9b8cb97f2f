/*
 * Butter Knife style binding for ChooseClassActivity: the constructor looks up the class list
 * RecyclerView in the inflated layout and assigns it to the activity, and unbind clears that
 * field.
 */
package com.norderia.teachers.pages.main.mine.cls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class ChooseClassActivity_ViewBinding implements Unbinder {
    public ChooseClassActivity activity;

    @UiThread
    public ChooseClassActivity_ViewBinding(ChooseClassActivity activity, View source) {
        this.activity = activity;
        this.activity.rvChooseClassList = Utils.findRequiredViewAsType(source, R.id.rv_choose_class_list, "field 'rvChooseClassList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseClassActivity activity = this.activity;
        // A second unbind throws, because the first one nulls the stored activity reference.
        if (null == activity) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.rvChooseClassList = null;
    }
}
