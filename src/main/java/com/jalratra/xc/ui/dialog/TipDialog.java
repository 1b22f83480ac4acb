/*
 * Builds and shows a centered confirmation dialog through a fluent builder. with() creates the
 * builder, and the chained setters only store values. show() hands a layout to AnyLayer, and its
 * bindData step copies the stored title, message, button texts and single-button flag into the
 * views. The yes button dismisses the dialog and then runs onYes. The no button, the back key and
 * an outside touch only dismiss it.
 */
package com.jalratra.xc.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalratra.xc.ui.R;

import per.goweii.anylayer.AnyLayer;

/**
 * Confirmation dialog: an optional title, a message, and yes/no buttons (or a single yes button).
 * Either button closes it; yes then runs the onYes callback with the button.
 */
public class TipDialog {

    private final Context context;
    private String title;
    private CharSequence message;
    /**
     * Defaults apply unless yesText or noText is called. Passing null replaces the default, and
     * the button then shows no text.
     */
    private String yesText = "确定";
    private String noText = "取消";
    private boolean singleYesBtn = false;
    private View.OnClickListener onYes;

    /**
     * Private, so instances come only from with().
     */
    private TipDialog(Context context) {
        this.context = context;
    }

    public static TipDialog with(Context context) {
        return new TipDialog(context);
    }

    public TipDialog title(String title) {
        this.title = title;
        return this;
    }

    public TipDialog message(String message) {
        this.message = message;
        return this;
    }

    public TipDialog message(int resId) {
        // The resource is resolved at once with the builder's context. An unknown id throws
        // Resources.NotFoundException here, not at show time.
        this.message = context.getString(resId);
        return this;
    }

    public TipDialog yesText(String yesText) {
        this.yesText = yesText;
        return this;
    }

    public TipDialog noText(String noText) {
        this.noText = noText;
        return this;
    }

    /**
     * Shows the yes button only.
     */
    public TipDialog singleYesBtn() {
        this.singleYesBtn = true;
        return this;
    }

    public TipDialog onYes(View.OnClickListener onYes) {
        this.onYes = onYes;
        return this;
    }

    public void show() {
        // The back key and outside touches also cancel the dialog, and neither runs onYes.
        AnyLayer.dialog(context)
                .contentView(R.layout.basic_ui_dialog_tip)
                .backgroundColorInt(Color.parseColor("#80000000"))
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView titleTv = layer.getView(R.id.basic_ui_tv_dialog_tip_title);
                    TextView messageTv = layer.getView(R.id.basic_ui_tv_dialog_tip_message);
                    TextView yesTv = layer.getView(R.id.basic_ui_tv_dialog_tip_yes);
                    TextView noTv = layer.getView(R.id.basic_ui_tv_dialog_tip_no);
                    View lineV = layer.getView(R.id.basic_ui_v_dialog_tip_line);
                    // TextUtils.isEmpty hides the title for both null and "", leaving only the
                    // message.
                    titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                    titleTv.setText(title);
                    messageTv.setText(message);
                    yesTv.setText(yesText);
                    noTv.setText(noText);
                    // The no button and the divider line are hidden together, so a single yes
                    // button has no stray separator beside it.
                    noTv.setVisibility(singleYesBtn ? View.GONE : View.VISIBLE);
                    lineV.setVisibility(singleYesBtn ? View.GONE : View.VISIBLE);
                })
                .onClick((layer, v) -> {
                    // Dismissing first means the dialog is already closing when onYes runs. With
                    // no onYes set, yes simply closes the dialog.
                    layer.dismiss();
                    if (onYes != null) {
                        onYes.onClick(v);
                    }
                }, R.id.basic_ui_tv_dialog_tip_yes)
                .onClickToDismiss(R.id.basic_ui_tv_dialog_tip_no)
                .show();
    }
}
