/*
 * Small UI helpers: enlarging a child's touch target, masking a phone number, a picture-selector
 * style and dp-to-px conversion. Touch enlargement posts work to the parent. There it grows the
 * child's hit rect by the given dp and registers it in one MultiTouchDelegate installed as the
 * parent's TouchDelegate. This lets several children of one parent each get a larger area.
 */
package com.jalratra.xc.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App通用工具
 */
public class AppUtils {

    /**
     * 扩大View的点击区域。同一父布局下可扩大多个子View
     *
     * @param expendDp 四周各扩大的dp
     */
    public static void expendTouchArea(final View view, final int expendDp) {
        final View parent = (View) view.getParent();
        // A view with no parent yet is left unchanged. The call must be made after the view is
        // added to its parent.
        if (parent == null) {
            return;
        }
        // Posting defers the work until after layout. Before layout getHitRect returns an empty
        // rect.
        parent.post(() -> {
            int expend = dp2px(view.getContext(), expendDp);
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= expend;
            rect.top -= expend;
            rect.right += expend;
            rect.bottom += expend;
            MultiTouchDelegate delegate;
            // An existing MultiTouchDelegate is reused so earlier children stay registered. Any
            // other kind of TouchDelegate on the parent is replaced.
            if (parent.getTouchDelegate() instanceof MultiTouchDelegate) {
                delegate = (MultiTouchDelegate) parent.getTouchDelegate();
            } else {
                delegate = new MultiTouchDelegate(parent);
                parent.setTouchDelegate(delegate);
            }
            // The child is the map key. Calling again for the same view, first with 10 and then
            // with 20 dp, leaves only the 20 dp area.
            delegate.put(view, new TouchDelegate(rect, view));
        });
    }

    /**
     * 父布局只能设置一个TouchDelegate，这里把多个子View的委托合在一起
     */
    private static class MultiTouchDelegate extends TouchDelegate {
        private final Map<View, TouchDelegate> delegates = new LinkedHashMap<>();
        private TouchDelegate current;

        MultiTouchDelegate(View parent) {
            // The empty rect means the base class never claims a touch by itself. All routing
            // happens in the onTouchEvent override.
            super(new Rect(), parent);
        }

        void put(View child, TouchDelegate delegate) {
            delegates.put(child, delegate);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // On DOWN the delegates are tried in registration order, because LinkedHashMap keeps
            // insertion order. The first one to accept owns the gesture, so where expanded areas
            // overlap, the earlier registered child wins.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                current = null;
                for (TouchDelegate delegate : delegates.values()) {
                    if (delegate.onTouchEvent(event)) {
                        current = delegate;
                        return true;
                    }
                }
                return false;
            }
            // MOVE, UP and CANCEL go only to the delegate that took the DOWN. If none took it,
            // they return false.
            return current != null && current.onTouchEvent(event);
        }
    }

    /**
     * 手机号中间四位用*代替，如 13812345678 -> 138****5678
     */
    public static String formatMobileNumber(String mobile) {
        // Null or strings shorter than 11 characters are returned unchanged. Longer strings keep
        // everything from index 7, so a 13-character input ends with 6 visible characters.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 相册的微信样式
     */
    public static PictureParameterStyle getWeChatStyle(Context context) {
        // The context argument is not used; every call returns a fresh default new-style parameter
        // set.
        return PictureParameterStyle.ofNewStyle();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
