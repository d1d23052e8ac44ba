/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager of the view's
 * context.
 */
package com.pelmebex.mangolib.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的弹出与收起
 */
public class SoftInputUtils {

    public static void showSoftInput(EditText editText) {
        // The view is focused first so the keyboard attaches to it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token names the window whose keyboard is closed; 0 adds no hide flags.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
