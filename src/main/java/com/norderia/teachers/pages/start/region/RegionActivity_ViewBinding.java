/*
 * Butter Knife binding for RegionActivity: the constructor fills the activity's four @BindView
 * fields from the inflated view tree, and unbind clears them again. Unbind must therefore follow
 * construction and can run at most once.
 */
package com.norderia.teachers.pages.start.region;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class RegionActivity_ViewBinding implements Unbinder {

    public RegionActivity target;

    @UiThread
    public RegionActivity_ViewBinding(RegionActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field from the given description if the
        // id is missing or the view has another type.
        target.rbtnRegionInspur = Utils.findRequiredViewAsType(source, R.id.rbtn_region_inspur, "field 'rbtnRegionInspur'", AppCompatRadioButton.class);
        target.rbtnRegionTencent = Utils.findRequiredViewAsType(source, R.id.rbtn_region_tencent, "field 'rbtnRegionTencent'", AppCompatRadioButton.class);
        target.rgRegionGroup = Utils.findRequiredViewAsType(source, R.id.rg_region_group, "field 'rgRegionGroup'", RadioGroup.class);
        target.btnRegionContinue = Utils.findRequiredViewAsType(source, R.id.btn_region_continue, "field 'btnRegionContinue'", AppCompatButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RegionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rbtnRegionInspur = null;
        target.rbtnRegionTencent = null;
        target.rgRegionGroup = null;
        target.btnRegionContinue = null;
    }
}
