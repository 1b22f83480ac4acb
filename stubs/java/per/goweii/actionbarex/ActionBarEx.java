// Stand-in for goweii ActionBarEx: a vertical bar of an optional status-bar spacer (app:ab_statusBar, default true)
// and a title bar inflated from app:ab_titleBarLayout; getView(id) finds views in it.
package per.goweii.actionbarex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalratra.xc.R;

public class ActionBarEx extends LinearLayout {

    public ActionBarEx(Context context) {
        this(context, null);
    }

    public ActionBarEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarEx, defStyleAttr, 0);
        boolean statusBar = a.getBoolean(R.styleable.ActionBarEx_ab_statusBar, true);
        int titleBarLayout = a.getResourceId(R.styleable.ActionBarEx_ab_titleBarLayout, 0);
        a.recycle();
        // Only a spacer of the status bar's height is added and the window is left untouched,
        // whereas ActionBarEx by default makes the Activity's status bar transparent.
        if (statusBar) {
            View spacer = new View(context);
            addView(spacer, new LayoutParams(LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        if (titleBarLayout != 0) {
            LayoutInflater.from(context).inflate(titleBarLayout, this, true);
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) findViewById(id);
    }

    private int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId != 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
