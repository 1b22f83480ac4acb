// Stand-in for kennyc MultiStateView: a FrameLayout that shows one of a content, loading, error or empty
// view. Its XML child is the content view; the other state views are installed with setViewForState.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state == null) return;
        viewState = state;
        for (Map.Entry<ViewState, View> entry : views.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == state ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    public View getView(ViewState state) {
        return views.get(state);
    }

    public void setViewForState(int layoutRes, ViewState state) {
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state);
    }

    /**
     * Replaces the view of the given state; it is shown only while that state is current.
     */
    public void setViewForState(View view, ViewState state) {
        View old = views.remove(state);
        if (old != null) removeView(old);
        views.put(state, view);
        view.setVisibility(state == viewState ? View.VISIBLE : View.GONE);
        if (view.getParent() == null) addView(view);
    }

    /**
     * A child added from XML (or any view that is not a state view) becomes the content view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!views.containsValue(child)) {
            View old = views.get(ViewState.CONTENT);
            if (old != null) removeView(old);
            views.put(ViewState.CONTENT, child);
            child.setVisibility(viewState == ViewState.CONTENT ? View.VISIBLE : View.GONE);
        }
        super.addView(child, index, params);
    }
}
