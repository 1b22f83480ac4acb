package com.jalratra.xc.ui.toast;

import android.widget.Toast;

import com.jalratra.xc.utils.Utils;

/**
 * Short toasts on the app context; a new toast replaces the one still showing.
 */
public class ToastMaker {

    private static Toast sToast;

    public static void showShort(String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(Utils.getAppContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
