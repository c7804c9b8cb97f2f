/*
 * Sets the activity's check box and student grid fields to views found by id in the given root,
 * and sets both back to null on unbind. Each lookup fails with the quoted field name when the view
 * is missing or has another type.
 */
package com.norderia.teachers.pages.main.home.homework.assign.receiver;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

/*******************************************************************************
 * Description: ButterKnife binding class of PublishObjectActivity
 *
 *******************************************************************************/
public class PublishObjectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind. Null marks a binding already
     * cleared.
     */
    public PublishObjectActivity activity;

    @UiThread
    public PublishObjectActivity_ViewBinding(PublishObjectActivity activity, View view) {
        this.activity = activity;

        activity.ckbPublishObjectChoose = Utils.findRequiredViewAsType(view, R.id.ckb_publish_object_choose, "field 'ckbPublishObjectChoose'", AppCompatCheckBox.class);
        activity.rvPublishObjectList = Utils.findRequiredViewAsType(view, R.id.rv_publish_object_list, "field 'rvPublishObjectList'", RecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        PublishObjectActivity activity = this.activity;
        // A second unbind throws, because the first one set the reference to null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.ckbPublishObjectChoose = null;
        activity.rvPublishObjectList = null;
    }
}
