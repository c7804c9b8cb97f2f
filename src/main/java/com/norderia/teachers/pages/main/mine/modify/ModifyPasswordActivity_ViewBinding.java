/*
 * Connects ModifyPasswordActivity's seven view fields to its layout. The constructor looks up each
 * id under source and assigns the typed view to the matching field, and unbind clears those same
 * fields and forgets the activity.
 */
package com.norderia.teachers.pages.main.mine.modify;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norderia.teachers.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public ModifyPasswordActivity target;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted field name appears in that error message.
        target.edtModifyPasswordOld = Utils.findRequiredViewAsType(source, R.id.edt_modify_password_old, "field 'edtModifyPasswordOld'", EditText.class);
        target.cbModifyPasswordOldSwitch = Utils.findRequiredViewAsType(source, R.id.cb_modify_password_old_switch, "field 'cbModifyPasswordOldSwitch'", AppCompatCheckBox.class);
        target.edtModifyPasswordNew = Utils.findRequiredViewAsType(source, R.id.edt_modify_password_new, "field 'edtModifyPasswordNew'", EditText.class);
        target.cbModifyPasswordNewSwitch = Utils.findRequiredViewAsType(source, R.id.cb_modify_password_new_switch, "field 'cbModifyPasswordNewSwitch'", AppCompatCheckBox.class);
        target.edtModifyPasswordNewAgain = Utils.findRequiredViewAsType(source, R.id.edt_modify_password_new_again, "field 'edtModifyPasswordNewAgain'", EditText.class);
        target.cbModifyPasswordNewAgainSwitch = Utils.findRequiredViewAsType(source, R.id.cb_modify_password_new_again_switch, "field 'cbModifyPasswordNewAgainSwitch'", AppCompatCheckBox.class);
        target.btnModifyPasswordSave = Utils.findRequiredViewAsType(source, R.id.btn_modify_password_save, "field 'btnModifyPasswordSave'", AppCompatButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so once unbind returns the
        // binding no longer points at the activity.
        this.target = null;

        target.edtModifyPasswordOld = null;
        target.cbModifyPasswordOldSwitch = null;
        target.edtModifyPasswordNew = null;
        target.cbModifyPasswordNewSwitch = null;
        target.edtModifyPasswordNewAgain = null;
        target.cbModifyPasswordNewAgainSwitch = null;
        target.btnModifyPasswordSave = null;
    }
}
