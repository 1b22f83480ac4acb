/*
 * TextView with centred text that is clickable by default. The two-argument constructor passes the
 * standard textViewStyle so theme text styling still applies.
 */
package com.jalratra.xc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 提交按钮：文字居中、可点击的TextView
 */
public class SubmitView extends AppCompatTextView {

    public SubmitView(Context context) {
        this(context, null);
    }

    public SubmitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SubmitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
