/*
 * Runs one-shot property animations. translationY moves a view's vertical offset from one value to
 * another over a duration and does nothing for a null view.
 */
package com.jalratra.xc.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 属性动画
 */
public class AnimatorUtils {

    public static void translationY(View view, float from, float to, long duration) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        animator.start();
    }
}
