/*
 * Reference-counted loading dialog. Every show() increments a counter, and only a show() at count
 * zero builds and displays the centered, transparent layer that back-key and outside touches
 * cannot cancel. dismiss() decrements and clears at zero or below, while clear() drops the layer
 * and resets the count at once.
 */
package com.jalratra.xc.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.jalratra.xc.ui.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 * 加载中Dialog
 */
public class LoadingDialog {

    private static final long ANIM_DURATION = 200;

    private final Context context;
    private int count = 0;
    private DialogLayer mAnyDialog;

    private LoadingDialog(Context context) {
        this.context = context;
    }

    public static LoadingDialog with(Context context) {
        return new LoadingDialog(context);
    }

    public void show() {
        if (count <= 0) {
            count = 0;
            mAnyDialog = AnyLayer.dialog(context)
                    .contentView(R.layout.basic_ui_dialog_loading)
                    .backgroundColorInt(Color.TRANSPARENT)
                    .cancelableOnClickKeyBack(false)
                    .cancelableOnTouchOutside(false)
                    .gravity(Gravity.CENTER);
            mAnyDialog.show();
        }
        count++;
    }

    public void dismiss() {
        // For example, two show calls leave count at 2; the first dismiss brings it to 1 and keeps
        // the dialog up, and the second reaches 0 and clears it.
        count--;
        if (count <= 0) {
            clear();
        }
    }

    public void clear() {
        if (mAnyDialog != null) {
            mAnyDialog.dismiss();
            mAnyDialog = null;
        }
        count = 0;
    }
}
