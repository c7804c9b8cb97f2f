/*
 * A TextWatcher that, on every text change, tells the subclass whether the text is now empty; the
 * before and after callbacks do nothing.
 */
package com.norderia.teachers.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 监听TextView内容编辑是否为空
 */
public abstract class OnTextEmptyListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change, not only when emptiness flips, so the callback repeats true or
        // false on every keystroke.
        if (s.length() == 0 || TextUtils.isEmpty(s)) {
            onEmptyStateChanged(true);
        } else {
            onEmptyStateChanged(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * @param empty 输入框是否为空
     */
    public abstract void onEmptyStateChanged(boolean empty);

}
