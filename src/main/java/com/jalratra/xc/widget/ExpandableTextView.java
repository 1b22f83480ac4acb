/*
 * Shows text folded to maxLines lines with a clickable "... 展开" tail, and the full text with a
 * "收起" tail when opened. setOriginalText measures the text with a StaticLayout and sets up the
 * folded form only when the text needs more lines than maxLines. The tails are ClickableSpans that
 * call switchOpenClose, and they receive taps through LinkMovementMethod. open and close rebuild
 * the displayed text and then notify the callback. Width, maxLines, colours and closeInNewLine are
 * read when the text is built, so set them before setOriginalText.
 */
package com.jalratra.xc.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的TextView：超过maxLines行时收起并在末尾显示"...展开"，点击"展开"显示全文和"收起"
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";

    /**
     * 0 means unset. createLayout then measures with the view's own content width.
     */
    private int initWidth = 0;
    private int maxLines = 3;
    private boolean hasAnimation = false;
    private boolean closeInNewLine = false;
    private int openSuffixColor = Color.parseColor("#F23030");
    private int closeSuffixColor = Color.parseColor("#F23030");

    private CharSequence originalText = "";
    /**
     * True only when the text needs more than maxLines lines. switchOpenClose does nothing
     * otherwise.
     */
    private boolean expandable = false;
    private boolean opened = false;
    private OpenAndCloseCallback openAndCloseCallback;

    public interface OpenAndCloseCallback {
        void onOpen();

        void onClose();
    }

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 文字可用的宽度（px），用于计算换行
     */
    public void initWidth(int width) {
        this.initWidth = width;
    }

    /**
     * 收起时显示的最多行数（不限制展开后的行数）
     */
    @Override
    public void setMaxLines(int maxLines) {
        // Does not call super, so the TextView itself keeps showing every line. The new value
        // takes effect at the next setOriginalText.
        this.maxLines = maxLines;
    }

    /**
     * 是否使用展开/收起动画；这里总是立即切换
     */
    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    /**
     * "收起"是否另起一行
     */
    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        this.openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        this.closeSuffixColor = color;
    }

    public void setOpenAndCloseCallback(OpenAndCloseCallback callback) {
        this.openAndCloseCallback = callback;
    }

    public void setOriginalText(CharSequence text) {
        // Null becomes empty, so measuring and subSequence always get a CharSequence. A new text
        // always starts folded.
        originalText = text == null ? "" : text;
        opened = false;
        // For example, with maxLines 3, a text that lays out in 5 lines is folded, while one that
        // lays out in 3 lines is shown as is.
        expandable = createLayout(originalText).getLineCount() > maxLines;
        if (expandable) {
            // Needed so taps on the ClickableSpan tail reach its onClick.
            setMovementMethod(LinkMovementMethod.getInstance());
            setText(closedText());
        } else {
            setText(originalText);
        }
    }

    /**
     * 展开时收起，收起时展开
     */
    public void switchOpenClose() {
        if (!expandable) {
            return;
        }
        if (opened) {
            close();
        } else {
            open();
        }
    }

    private void open() {
        opened = true;
        SpannableStringBuilder ssb = new SpannableStringBuilder(originalText);
        if (closeInNewLine) {
            // With closeInNewLine the 收起 tail starts on its own line. Otherwise it follows the
            // text after the suffix's leading space.
            ssb.append("\n");
        }
        appendSuffix(ssb, CLOSE_SUFFIX, closeSuffixColor);
        setText(ssb);
        if (openAndCloseCallback != null) {
            openAndCloseCallback.onOpen();
        }
    }

    private void close() {
        opened = false;
        setText(closedText());
        if (openAndCloseCallback != null) {
            openAndCloseCallback.onClose();
        }
    }

    /**
     * 截取前maxLines行，末尾留出"...展开"的位置
     */
    private CharSequence closedText() {
        Layout layout = createLayout(originalText);
        // Starts at the end offset of the last allowed line, which is line index 2 for maxLines 3.
        // Math.max keeps the index at 0 when maxLines is 0 or less.
        int end = layout.getLineEnd(Math.max(0, maxLines - 1));
        CharSequence tail = ELLIPSIS + OPEN_SUFFIX;
        // Drops one character at a time until the trimmed head plus "... 展开" fits in maxLines
        // lines. Each step builds a new StaticLayout.
        while (end > 0) {
            CharSequence head = trimEnd(originalText.subSequence(0, end));
            if (createLayout(new SpannableStringBuilder(head).append(tail)).getLineCount() <= maxLines) {
                break;
            }
            end--;
        }
        // If no prefix fits, end is 0 and only the ellipsis and the tail remain.
        SpannableStringBuilder ssb = new SpannableStringBuilder(trimEnd(originalText.subSequence(0, end)));
        ssb.append(ELLIPSIS);
        appendSuffix(ssb, OPEN_SUFFIX, openSuffixColor);
        return ssb;
    }

    private void appendSuffix(SpannableStringBuilder ssb, String suffix, final int color) {
        // The span covers only the appended suffix, from its start offset to the new end.
        int start = ssb.length();
        ssb.append(suffix);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the tail flips the state: 展开 in the folded text opens it, and 收起 in the
                // open text folds it.
                switchOpenClose();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                // Replaces the link colour and underline that a ClickableSpan gets by default.
                ds.setUnderlineText(false);
            }
        }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        // Removes trailing newlines and spaces so the ellipsis follows the last visible character.
        // For example, "abc \n" becomes "abc".
        while (end > 0 && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private Layout createLayout(CharSequence text) {
        // The width comes from initWidth, then the content width, then the screen width. The last
        // case covers measuring before layout, when getWidth is 0.
        int width = initWidth > 0 ? initWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // minSdk 21: StaticLayout.Builder needs 23
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
