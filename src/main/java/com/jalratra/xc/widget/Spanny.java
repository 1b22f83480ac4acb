/*
 * SpannableStringBuilder whose append applies the given span objects to only the appended text and
 * returns this for chaining. Null text is treated as empty.
 */
package com.jalratra.xc.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 可链式追加带样式文字的SpannableStringBuilder
 */
public class Spanny extends SpannableStringBuilder {

    /**
     * @param text  文字
     * @param spans 作用于整段文字的样式
     */
    public Spanny(CharSequence text, Object... spans) {
        super(text == null ? "" : text);
        for (Object span : spans) {
            // Each span covers the whole initial text with SPAN_EXCLUSIVE_EXCLUSIVE, so text
            // appended later does not inherit it.
            setSpan(span, 0, length());
        }
    }

    /**
     * 追加文字，并把样式作用于追加的这段文字
     */
    public Spanny append(CharSequence text, Object... spans) {
        if (text == null) {
            text = "";
        }
        // For example, after "ab", appending "cd" puts the spans on offsets 2 to 4.
        int start = length();
        super.append(text);
        // A span object marks only one range, so passing the same instance again moves it.
        for (Object span : spans) {
            setSpan(span, start, length());
        }
        return this;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text == null ? "" : text);
        return this;
    }

    private void setSpan(Object span, int start, int end) {
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
