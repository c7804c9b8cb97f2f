/*
 * Butter Knife style binding for ClassDetailActivity: the constructor finds the header text view
 * and the students RecyclerView in the inflated layout and assigns them to the activity, and
 * unbind sets both fields back to null.
 */
package com.norderia.teachers.pages.main.mine.cls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
    public ClassDetailActivity activity;

    @UiThread
    public ClassDetailActivity_ViewBinding(ClassDetailActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type.
        this.activity.tvStudentsClass = Utils.findRequiredViewAsType(source, R.id.tv_students_class, "field 'tvStudentsClass'", AppCompatTextView.class);
        this.activity.rvStudentsList = Utils.findRequiredViewAsType(source, R.id.rv_students_list, "field 'rvStudentsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassDetailActivity activity = this.activity;
        // Unbinding twice throws, since the stored activity is nulled on the first call.
        if (null == activity) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.tvStudentsClass = null;
        activity.rvStudentsList = null;
    }
}
