// Stand-in for goweii ActionBarEx's ActionBarCommon: a 48dp title bar with left icon + left text, a centred title,
// and right text + right icon, from app:abc_* attributes. Without abc_leftIcon the left icon shows "<";
// clicking it finishes the Activity unless setOnLeftIconClickListener replaces that.
package per.goweii.actionbarex.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalratra.xc.R;

import per.goweii.actionbarex.ActionBarEx;

public class ActionBarCommon extends ActionBarEx {

    /**
     * Icons are TextViews here, drawn as compound drawables; ActionBarCommon uses ImageViews for
     * the left and right icons, so its getLeftIconView and getRightIconView return ImageView.
     */
    protected TextView leftIconView;
    protected TextView leftTextView;
    protected TextView titleTextView;
    protected TextView rightTextView;
    protected TextView rightIconView;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarCommon, defStyleAttr, 0);
        String titleText = a.getString(R.styleable.ActionBarCommon_abc_titleText);
        String leftText = a.getString(R.styleable.ActionBarCommon_abc_leftText);
        int leftIcon = a.getResourceId(R.styleable.ActionBarCommon_abc_leftIcon, 0);
        String rightText = a.getString(R.styleable.ActionBarCommon_abc_rightText);
        int rightIcon = a.getResourceId(R.styleable.ActionBarCommon_abc_rightIcon, 0);
        a.recycle();

        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(left, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        leftIconView = newActionView(left, leftIcon == 0 ? "<" : null, leftIcon);
        leftIconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        leftTextView = newActionView(left, leftText, 0);
        leftIconView.setOnClickListener(v -> finishActivity());

        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setTextColor(Color.parseColor("#333333"));
        titleTextView.setSingleLine();
        titleTextView.setText(titleText);
        bar.addView(titleTextView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(right, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        rightTextView = newActionView(right, rightText, 0);
        rightIconView = newActionView(right, null, rightIcon);
        if (rightIcon == 0) {
            rightIconView.setVisibility(GONE);
        }
    }

    /** A padded TextView for an action: text, or an icon drawn 24dp square as its drawable. */
    private TextView newActionView(LinearLayout parent, String text, int iconRes) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#333333"));
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setText(text);
        if (iconRes != 0) {
            Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
            if (icon != null) {
                icon.setBounds(0, 0, dp(24), dp(24));
                view.setCompoundDrawables(icon, null, null, null);
            }
        }
        parent.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void finishActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getLeftIconView() {
        return leftIconView;
    }

    public TextView getRightIconView() {
        return rightIconView;
    }

    public void setOnLeftIconClickListener(View.OnClickListener listener) {
        leftIconView.setOnClickListener(listener);
    }

    public void setOnRightIconClickListener(View.OnClickListener listener) {
        rightIconView.setOnClickListener(listener);
    }

    /**
     * The stub has no getter or click setter for the left text and no getter for the right text;
     * ActionBarCommon offers getLeftTextView, getRightTextView and setOnLeftTextClickListener.
     */
    public void setOnRightTextClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }
}
