/*
 * Links the eleven annotated view fields of TeacherMineFragment to the views of its inflated
 * layout, and later releases them. The constructor looks up each id in source and casts the view
 * to the field's type. unbind clears those same fields and the target reference.
 */
package com.norderia.teachers.pages.main.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;
import com.norderia.teachers.view.BarButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherMineFragment_ViewBinding implements Unbinder {
    public TeacherMineFragment target;

    @UiThread
    public TeacherMineFragment_ViewBinding(TeacherMineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong type, naming the
        // field in its message, so a faulty layout fails at bind time.
        target.civMineProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civ_mine_profile_photo, "field 'civMineProfilePhoto'", CircleImageView.class);
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", AppCompatTextView.class);
        target.tvMineTeach = Utils.findRequiredViewAsType(source, R.id.tv_mine_teach, "field 'tvMineTeach'", AppCompatTextView.class);
        target.tvMineSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_mine_school_name, "field 'tvMineSchoolName'", AppCompatTextView.class);
        target.bbvMineTeachClass = Utils.findRequiredViewAsType(source, R.id.bbv_mine_teach_class, "field 'bbvMineTeachClass'", BarButtonView.class);
        target.bbvMineChangePassword = Utils.findRequiredViewAsType(source, R.id.bbv_mine_change_password, "field 'bbvMineChangePassword'", BarButtonView.class);
        target.bbvMineChangePhoneNumber = Utils.findRequiredViewAsType(source, R.id.bbv_mine_change_phone_number, "field 'bbvMineChangePhoneNumber'", BarButtonView.class);
        target.bbvMineFeedback = Utils.findRequiredViewAsType(source, R.id.bbv_mine_feedback, "field 'bbvMineFeedback'", BarButtonView.class);
        target.bbvMineVersion = Utils.findRequiredViewAsType(source, R.id.bbv_mine_version, "field 'bbvMineVersion'", BarButtonView.class);
        target.btnMineExit = Utils.findRequiredViewAsType(source, R.id.btn_mine_exit, "field 'btnMineExit'", AppCompatButton.class);
        target.tvMineLogout = Utils.findRequiredViewAsType(source, R.id.tv_mine_logout, "field 'tvMineLogout'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherMineFragment target = this.target;
        // target also works as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the fragment's view fields can no longer be used.
        target.civMineProfilePhoto = null;
        target.tvMineName = null;
        target.tvMineTeach = null;
        target.tvMineSchoolName = null;
        target.bbvMineTeachClass = null;
        target.bbvMineChangePassword = null;
        target.bbvMineChangePhoneNumber = null;
        target.bbvMineFeedback = null;
        target.bbvMineVersion = null;
        target.btnMineExit = null;
        target.tvMineLogout = null;
    }
}
