/*
 * Heart-shaped like toggle drawn on a Canvas: a filled red heart when liked and an outlined grey
 * one when not. performClick flips the state, redraws and reports the new state to the listener,
 * while setLiked only stores the state and redraws. The view measures 20dp plus padding and
 * rebuilds the heart path from the current size on each draw.
 */
package com.jalratra.xc.widget.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点赞按钮：画一颗心，已赞为红色实心，未赞为灰色空心。点击切换状态并回调OnLikeListener，
 * setLiked只改变显示，不回调
 */
public class LikeButton extends View {

    private static final int COLOR_LIKED = 0xFFF24E4E;
    private static final int COLOR_UNLIKED = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so liked() and unLiked() see the new value.
        // super.performClick then notifies any OnClickListener.
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 20dp at density 3 is 60.5, cast to 60px.
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is a twelfth of the smaller side, at least 1px, and the heart is inset by it
        // on each side so the outline stays inside the view. A 60px square gives a stroke of 5 and
        // a 50px heart.
        float stroke = Math.max(1f, Math.min(w, h) / 12f);
        float s = Math.min(w, h) - stroke * 2;
        if (s <= 0) {
            return;
        }
        // Centres the s-by-s heart box in the content area.
        float left = getPaddingLeft() + (w - s) / 2f;
        float top = getPaddingTop() + (h - s) / 2f;
        heart.reset();
        // The path starts at the bottom tip, 0.95 of the box down. Two cubic curves form the left
        // and right lobes and meet at the top notch, 0.25 down, with control points reaching
        // slightly outside the box.
        heart.moveTo(left + s / 2f, top + s * 0.95f);
        heart.cubicTo(left - s * 0.1f, top + s * 0.5f, left + s * 0.05f, top - s * 0.05f, left + s / 2f, top + s * 0.25f);
        heart.cubicTo(left + s * 0.95f, top - s * 0.05f, left + s * 1.1f, top + s * 0.5f, left + s / 2f, top + s * 0.95f);
        heart.close();
        paint.setColor(liked ? COLOR_LIKED : COLOR_UNLIKED);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(heart, paint);
    }
}
