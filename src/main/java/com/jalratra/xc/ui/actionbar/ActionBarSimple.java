/*
 * Thin ActionBarEx subclass that adds no behavior. Its three constructors just forward to the
 * parent's, so it can be built from code or inflated from an XML layout.
 */
package com.jalratra.xc.ui.actionbar;

import android.content.Context;
import android.util.AttributeSet;

import per.goweii.actionbarex.ActionBarEx;

public class ActionBarSimple extends ActionBarEx {

    public ActionBarSimple(Context context) {
        super(context);
    }

    public ActionBarSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
