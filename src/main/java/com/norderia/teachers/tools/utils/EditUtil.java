/*
 * Supplies an InputFilter that rejects any inserted text containing surrogate or other-symbol
 * characters.
 */
package com.norderia.teachers.tools.utils;

import android.text.InputFilter;

/**
 * 输入框工具
 */
public class EditUtil {

    /**
     * 禁止输入表情符号
     */
    public static InputFilter getInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    // An empty replacement discards the whole inserted span, so pasted text with
                    // one such character is dropped entirely.
                    return "";
                }
            }
            // null tells the framework to accept the source unchanged.
            return null;
        };
    }
}
