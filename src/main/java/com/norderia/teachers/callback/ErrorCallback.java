/*
 * Supplies a LoadSir error-state screen inflated from its layout, and declines to consume taps on
 * that screen itself by returning false.
 */
package com.norderia.teachers.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.norderia.teachers.R;

public class ErrorCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.view_error_callback;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
