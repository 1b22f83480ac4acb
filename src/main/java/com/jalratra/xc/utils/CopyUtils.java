/*
 * Puts plain text on the system clipboard through the application context, labelled "text". It
 * does nothing if the clipboard service is unavailable.
 */
package com.jalratra.xc.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制到剪贴板
 */
public class CopyUtils {

    public static void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) Utils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
