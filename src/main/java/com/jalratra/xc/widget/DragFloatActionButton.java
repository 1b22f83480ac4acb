/*
 * Image button that the user can drag within its parent and that snaps to the nearer side edge on
 * release. ACTION_DOWN records the finger's raw screen position and the view's x and y. Once
 * movement on either axis exceeds the system touch slop, the superclass gets a cancel, the parent
 * is asked not to intercept, and the view follows the finger within the parent's bounds. Movement
 * within the slop falls through to the normal handling, so it still counts as a click.
 */
package com.jalratra.xc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可在父布局内拖动的悬浮按钮。移动距离未超过touchSlop时按普通点击处理，松手后贴靠到较近的左右边缘
 */
public class DragFloatActionButton extends AppCompatImageView {

    private final int touchSlop;
    /**
     * Raw screen coordinates are used because setX moves the view, which would shift any
     * coordinates taken relative to it.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The view's position at ACTION_DOWN. The drag position is this plus the finger's raw
     * movement.
     */
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable so the superclass handles press and click for touches that never become drags.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Null while detached. The cast relies on the parent being a View.
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    // 取消按下状态，拖动不算点击
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    if (parent != null) {
                        // Clamped so the button stays inside the parent. For example, a 1080px
                        // parent and a 150px button allow x from 0 to 930.
                        setX(clamp(downX + dx, 0, parent.getWidth() - getWidth()));
                        setY(clamp(downY + dy, 0, parent.getHeight() - getHeight()));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (parent != null) {
                        float centerX = getX() + getWidth() / 2f;
                        // Compares the button's centre with the parent's centre. In a 1080px
                        // parent, a centre at 400 snaps to 0 and a centre at 600 snaps to the
                        // right edge.
                        float toX = centerX < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(toX).setDuration(200).start();
                    }
                    // Returning here keeps the release from reaching the superclass, so a drag
                    // does not end in a click.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
