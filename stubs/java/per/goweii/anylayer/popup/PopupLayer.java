// Stand-in for goweii AnyLayer: a layer placed next to a target view, shown in an android.widget.PopupWindow.
// inside(true): the popup fills the window below the target (background colour there, content on top);
// otherwise it wraps its content and is placed by the Align values plus the dp offsets.
package per.goweii.anylayer.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import per.goweii.anylayer.dialog.DialogLayer;

public class PopupLayer extends DialogLayer {

    public static class Align {
        public enum Direction {
            HORIZONTAL, VERTICAL
        }

        /** Horizontal place of the popup against the target. */
        public enum Horizontal {
            CENTER, TO_RIGHT
        }

        /** Vertical place of the popup against the target. */
        public enum Vertical {
            BELOW, ALIGN_TOP
        }
    }

    private final View target;
    private Align.Direction direction = Align.Direction.VERTICAL;
    private Align.Horizontal horizontal = Align.Horizontal.CENTER;
    private Align.Vertical vertical = Align.Vertical.BELOW;
    private boolean inside;
    private float offsetX;
    private float offsetY;
    private PopupWindow popupWindow;

    public PopupLayer(View target) {
        super(target.getContext());
        this.target = target;
        backgroundColor = Color.TRANSPARENT;
    }

    public PopupLayer align(Align.Direction direction, Align.Horizontal horizontal, Align.Vertical vertical, boolean inside) {
        this.direction = direction;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.inside = inside;
        return this;
    }

    public PopupLayer direction(Align.Direction direction) {
        this.direction = direction;
        return this;
    }

    public PopupLayer horizontal(Align.Horizontal horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    public PopupLayer vertical(Align.Vertical vertical) {
        this.vertical = vertical;
        return this;
    }

    /** true: the popup covers the whole window area below the target. */
    public PopupLayer inside(boolean inside) {
        this.inside = inside;
        return this;
    }

    public PopupLayer offsetXdp(float dp) {
        offsetX = dp * context.getResources().getDisplayMetrics().density;
        return this;
    }

    public PopupLayer offsetYdp(float dp) {
        offsetY = dp * context.getResources().getDisplayMetrics().density;
        return this;
    }

    @Override
    protected int defaultGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected void attach() {
        int[] loc = new int[2];
        target.getLocationInWindow(loc);
        int x;
        int y;
        int width;
        int height;
        if (inside) {
            x = 0;
            y = loc[1] + target.getHeight();
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = Math.max(0, target.getRootView().getHeight() - y);
        } else {
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            x = horizontal == Align.Horizontal.TO_RIGHT
                    ? loc[0] + target.getWidth()
                    : loc[0] + (target.getWidth() - root.getMeasuredWidth()) / 2;
            y = vertical == Align.Vertical.BELOW ? loc[1] + target.getHeight() : loc[1];
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        popupWindow = new PopupWindow(root, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(cancelableOnTouchOutside);
        // Back key or an outside touch closes the window itself: run the layer's dismiss callbacks.
        popupWindow.setOnDismissListener(this::dismiss);
        popupWindow.showAtLocation(target, Gravity.TOP | Gravity.START, x + (int) offsetX, y + (int) offsetY);
    }

    @Override
    protected void detach() {
        if (popupWindow != null) {
            PopupWindow window = popupWindow;
            popupWindow = null;
            window.dismiss();
        }
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
