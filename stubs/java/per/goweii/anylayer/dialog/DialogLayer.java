// Stand-in for goweii AnyLayer: a dialog layer shown in an android.app.Dialog (full-screen translucent window
// with a background colour; the content sits at the given gravity). Builder calls return this layer.
package per.goweii.anylayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Layer;

public class DialogLayer extends Layer {

    /** Show/hide animation kinds; accepted, not animated by this stand-in. */
    public enum AnimStyle {
        ZOOM, BOTTOM
    }

    protected final Context context;
    private int contentLayoutId;
    protected int backgroundColor = 0x80000000;
    private int gravity = -1;
    protected boolean cancelableOnClickKeyBack = true;
    protected boolean cancelableOnTouchOutside = true;
    private AnimStyle animStyle;
    private boolean adjustForSoftInput;
    private final List<DataBinder> dataBinders = new ArrayList<>();
    private final List<Object[]> clickBindings = new ArrayList<>();
    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    private final List<OnVisibleChangeListener> visibleListeners = new ArrayList<>();

    protected FrameLayout root;
    protected View content;
    private Dialog dialog;
    private boolean showing;

    public DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        backgroundColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    /** Black behind the content with this alpha (0 = fully transparent). */
    public DialogLayer backgroundDimAmount(float amount) {
        backgroundColor = Color.argb((int) (amount * 255), 0, 0, 0);
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** A touch outside the content dismisses the layer (same effect as cancelableOnTouchOutside here). */
    public DialogLayer outsideTouchedToDismiss(boolean dismiss) {
        cancelableOnTouchOutside = dismiss;
        return this;
    }

    public DialogLayer animStyle(AnimStyle animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        dataBinders.add(binder);
        return this;
    }

    /** Calls listener when any of the views with these ids is clicked. */
    public DialogLayer onClick(OnClickListener listener, int... ids) {
        clickBindings.add(new Object[]{listener, ids});
        return this;
    }

    /** Clicking any of the views with these ids dismisses the layer. */
    public DialogLayer onClickToDismiss(int... ids) {
        clickBindings.add(new Object[]{(OnClickListener) (layer, v) -> layer.dismiss(), ids});
        return this;
    }

    public DialogLayer onShowListener(OnShowListener listener) {
        showListeners.add(listener);
        return this;
    }

    public DialogLayer onDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        visibleListeners.add(listener);
        return this;
    }

    /** Keeps the given inputs above the soft keyboard: the window resizes for it. */
    public DialogLayer compatSoftInput(boolean compat, int... inputIds) {
        // The input ids are ignored in this stub: it only switches the dialog window to resize for
        // the keyboard, while AnyLayer uses those ids to pick the inputs it keeps in view.
        adjustForSoftInput = compat;
        if (dialog != null && dialog.getWindow() != null) {
            applySoftInputMode(dialog);
        }
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    @Override
    public void show() {
        if (showing) {
            return;
        }
        if (content == null) {
            createViews();
        }
        showing = true;
        for (OnShowListener l : showListeners) {
            l.onShowing(this);
        }
        attach();
        for (OnShowListener l : showListeners) {
            l.onShown(this);
        }
        for (OnVisibleChangeListener l : visibleListeners) {
            l.onShow(this);
        }
    }

    @Override
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        for (OnDismissListener l : dismissListeners) {
            l.onDismissing(this);
        }
        detach();
        for (OnDismissListener l : dismissListeners) {
            l.onDismissed(this);
        }
        for (OnVisibleChangeListener l : visibleListeners) {
            l.onDismiss(this);
        }
    }

    /** Inflates the content into a background root, wires the clicks, then runs the data binders. */
    private void createViews() {
        root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        content = LayoutInflater.from(context).inflate(contentLayoutId, root, false);
        // Taps on the content itself must not reach the root's outside-tap handler.
        content.setClickable(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (gravity != -1) {
            lp.gravity = gravity;
        } else if (lp.gravity == -1) {
            lp.gravity = defaultGravity();
        }
        root.addView(content, lp);
        for (Object[] binding : clickBindings) {
            OnClickListener listener = (OnClickListener) binding[0];
            for (int id : (int[]) binding[1]) {
                View view = content.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(v -> listener.onClick(this, v));
                }
            }
        }
        for (DataBinder binder : dataBinders) {
            binder.bindData(this);
        }
    }

    protected int defaultGravity() {
        return Gravity.CENTER;
    }

    /** Puts root on screen. */
    protected void attach() {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (cancelableOnClickKeyBack) {
                    DialogLayer.this.dismiss();
                }
            }
        };
        dialog.setCancelable(false);
        dialog.setContentView(root);
        applySoftInputMode(dialog);
        dialog.show();
    }

    /** Takes root off screen. */
    protected void detach() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    private void applySoftInputMode(Dialog d) {
        if (adjustForSoftInput) {
            d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
