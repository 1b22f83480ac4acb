// Stand-in for goweii ActionBarEx's ActionBarSuper: ActionBarCommon (same app:abc_* attributes) whose action
// views are also reachable by index: left 0 = left icon, 1 = left text; right 0 = right icon, 1 = right text.
package per.goweii.actionbarex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ActionBarSuper extends ActionBarCommon {

    public ActionBarSuper(Context context) {
        this(context, null);
    }

    public ActionBarSuper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarSuper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getLeftActionView(int index) {
        return index == 0 ? leftIconView : leftTextView;
    }

    public TextView getRightActionView(int index) {
        return index == 0 ? rightIconView : rightTextView;
    }
}
