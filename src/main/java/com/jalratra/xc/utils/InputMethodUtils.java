/*
 * Checks and hides the soft keyboard for the window holding a given view. Both methods return or
 * do nothing for a null view.
 */
package com.jalratra.xc.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 软键盘
 */
public class InputMethodUtils {

    /**
     * 软键盘是否正在显示（view为所在窗口中任意一个View）
     */
    public static boolean isShow(View view) {
        if (view == null) {
            return false;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // Root insets are null when the view is not attached to a window, which reports the
        // keyboard as hidden.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /**
     * 隐藏软键盘
     */
    public static void hide(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding uses the view's window token with no flags. A view that is not attached has
            // no token to hide by.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
