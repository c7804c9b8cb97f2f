/*
 * Supplies the LoadSir loading-state screen as a layout resource, keeping the base reload
 * handling.
 */
package com.norderia.teachers.callback;

import com.kingja.loadsir.callback.Callback;
import com.norderia.teachers.R;

public class LoadingCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.view_loading_callback;
    }
}
