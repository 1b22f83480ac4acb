// Stand-in for king SplitEditText: an EditText for an n-digit code, drawn as n boxes (one character each).
// n is android:maxLength (6 if not set); without android:inputType it takes a masked number
// (numberPassword). When all n characters are entered the listener's onTextInputCompleted is called.
package com.king.view.splitedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int maxLength = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextInputListener listener;
    private boolean ready;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            maxLength = Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6));
            if (attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
                setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        ready = true;
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // listener is null while the super constructor sets the initial text
        if (listener != null && text.length() == maxLength && lengthAfter > 0) {
            listener.onTextInputCompleted(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // input always goes to the end of the code (not while the super constructor runs)
        CharSequence text = ready ? getText() : null;
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            float spacing = 8 * getResources().getDisplayMetrics().density;
            int box = (int) ((getMeasuredWidth() - spacing * (maxLength - 1)) / maxLength);
            int max = (int) (56 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), Math.min(box, max)));
        }
    }

    /**
     * Draws one box per character position and the entered characters (dots when masked) in them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float spacing = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float boxWidth = (width - spacing * (maxLength - 1)) / maxLength;
        float top = getPaddingTop() + density;
        float bottom = getHeight() - getPaddingBottom() - density;
        CharSequence text = getText() == null ? "" : getText();
        boolean masked = getTransformationMethod() instanceof PasswordTransformationMethod;
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (boxWidth + spacing);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            // Box outline colours are fixed here (light grey, or the current text colour for the
            // next box to fill while focused), whereas the library reads box colours from its own
            // XML attributes.
            paint.setColor(i == text.length() && hasFocus() ? getCurrentTextColor() : Color.parseColor("#CCCCCC"));
            canvas.drawRect(left, top, left + boxWidth, bottom, paint);
            if (i < text.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getCurrentTextColor());
                float cx = left + boxWidth / 2f;
                float cy = (top + bottom) / 2f;
                if (masked) {
                    canvas.drawCircle(cx, cy, 4 * density, paint);
                } else {
                    canvas.drawText(String.valueOf(text.charAt(i)), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
                }
            }
        }
    }

    /**
     * Only completion is declared here. The library's listener also has onTextInputChanged, called
     * on each edit, which this stub never reports.
     */
    public interface OnTextInputListener {
        void onTextInputCompleted(String text);
    }

    /**
     * The listener type the app implements; only completion is reported.
     */
    public abstract static class OnSimpleTextInputListener implements OnTextInputListener {
    }
}
