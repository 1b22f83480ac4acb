// Stand-in for goweii AnyLayer: the base layer type the app's callbacks receive, and its listener interfaces.
package per.goweii.anylayer;

import android.view.View;

public abstract class Layer {

    /** Fills the content view; called once, when the layer is first shown. */
    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface OnShowListener {
        /** Before the window is shown (views are inflated and bound). */
        void onShowing(Layer layer);

        /** After the window is shown. */
        void onShown(Layer layer);
    }

    public interface OnDismissListener {
        /** Before the window is removed. */
        void onDismissing(Layer layer);

        /** After the window is removed. */
        void onDismissed(Layer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    /** A view of the content by id, or null before the first show or if the id is absent. */
    public abstract <V extends View> V getView(int id);

    public abstract void show();

    public abstract void dismiss();
}
