/*
 * Draws the app's label, read from the package manager, centred in bold 26sp text, and can animate
 * it in. startAnimation drives progress from 0 to 1 over 1.5 seconds with deceleration, setting
 * progress and invalidating on each frame. onDraw uses progress both as the alpha and to shrink
 * each character's horizontal offset from its resting place to zero. Until startAnimation runs,
 * progress is 1, so the full label is drawn without motion. clearAnimation also cancels and drops
 * the animator.
 */
package com.jalratra.xc.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 启动页的文字Logo（应用名称）。startAnimation()时各个字从两侧散开的位置移动到原位并淡入
 */
public class AnimLogoView extends View {

    private static final long DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    /**
     * 动画进度，0 开始，1 结束（未开始动画时直接画出完整文字）
     */
    private float progress = 1f;
    /**
     * Only one animator is kept. Starting again cancels the previous one so two animators never
     * write progress at once.
     */
    private ValueAnimator animator;

    public AnimLogoView(Context context) {
        this(context, null);
    }

    public AnimLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // A null label becomes an empty string, so onMeasure and onDraw always have text to work
        // with.
        text = label == null ? "" : label.toString();
        paint.setColor(0xFF333333);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, getResources().getDisplayMetrics()));
    }

    /**
     * 开始Logo动画
     */
    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        // Set before start so any draw before the first update already shows the transparent,
        // spread-out state.
        progress = 0f;
        animator.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Asks for 1.5 times the text width plus padding. resolveSize lets an exact or smaller
        // parent spec take precedence.
        int w = (int) (paint.measureText(text) * 1.5f) + getPaddingLeft() + getPaddingRight();
        int h = (int) (fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = text.length();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // Moves the baseline by the middle of ascent and descent so the glyphs, not the baseline,
        // sit at the centre. For example, ascent -30 and descent 8 put the baseline 11px below the
        // centre.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - (fm.ascent + fm.descent) / 2f;
        float totalWidth = paint.measureText(text);
        float x = centerX - totalWidth / 2f;
        float spread = getWidth() / 2f;
        // Alpha follows progress linearly, so progress 0.5 gives 127.
        paint.setAlpha((int) (255 * progress));
        for (int i = 0; i < count; i++) {
            // Each UTF-16 unit is drawn on its own, centred at finalX, and x then advances by that
            // unit's width.
            String c = text.substring(i, i + 1);
            float cw = paint.measureText(c);
            float finalX = x + cw / 2f;
            // 左半边的字从左侧飞入，右半边的字从右侧飞入
            float offset = (i - (count - 1) / 2f) / Math.max(1f, count / 2f) * spread * (1f - progress);
            // With 4 characters, the factor (i - 1.5) / 2 gives -0.75, -0.25, 0.25 and 0.75. It is
            // then scaled by half the view width and by 1 - progress. A single character gets 0
            // and does not move.
            canvas.drawText(c, finalX + offset, baseline, paint);
            x += cw;
        }
    }
}
