/*
 * Sends every click through ClickHelper.onlyFirstIgnoreView, which decides whether onClick2 runs.
 * onClick is final, so subclasses cannot bypass it.
 */
package com.jalratra.xc.utils.listener;

import android.view.View;

import com.jalratra.xc.utils.ClickHelper;

/**
 * 防重复点击的OnClickListener：短时间内的连续点击只响应第一次
 */
public abstract class OnClickListener2 implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        ClickHelper.onlyFirstIgnoreView(v, this::onClick2);
    }

    public abstract void onClick2(View view);
}
