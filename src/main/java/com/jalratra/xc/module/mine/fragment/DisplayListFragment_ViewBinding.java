/*
 * Wires the four view fields of DisplayListFragment to views found by id in the given root view;
 * unbind clears them and the stored target. findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
package com.jalratra.xc.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;

public class DisplayListFragment_ViewBinding extends Object implements Unbinder {
    private DisplayListFragment target;

    public DisplayListFragment_ViewBinding(DisplayListFragment target, View source) {
        this.target = target;

        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goodsNumTv, "field 'goodsNumTv'", TextView.class);
        target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DisplayListFragment target = this.target;
        // A second unbind finds the target already null and throws, so bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the fragment's view fields are null, so any code that runs later must
        // not touch them.
        target.msv = null;
        target.goodsNumTv = null;
        target.volumeTv = null;
        target.recyclerView = null;
    }
}
