/*
 * Binds StockDetailActivity's seven display views into its fields and wires the pickup and publish
 * buttons to its onClick through debounced listeners. The two buttons are kept so that unbind can
 * detach them. Construction fails if the layout lacks any of the ids, and unbind may run once
 * only.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;

public class StockDetailActivity_ViewBinding implements Unbinder {
    private StockDetailActivity target;

    private View view7f090337;
    private View view7f090362;

    public StockDetailActivity_ViewBinding(StockDetailActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public StockDetailActivity_ViewBinding(final StockDetailActivity target, View source) {
        this.target = target;

        View view;
        target.grassTypeTv = Utils.findRequiredViewAsType(source, R.id.grassTypeTv, "field 'grassTypeTv'", TextView.class);
        target.weightLevelTv = Utils.findRequiredViewAsType(source, R.id.weightLevelTv, "field 'weightLevelTv'", TextView.class);
        target.appearanceLevelTv = Utils.findRequiredViewAsType(source, R.id.appearanceLevelTv, "field 'appearanceLevelTv'", TextView.class);
        target.stockTv = Utils.findRequiredViewAsType(source, R.id.stockTv, "field 'stockTv'", TextView.class);
        target.totalValuationTv = Utils.findRequiredViewAsType(source, R.id.totalValuationTv, "field 'totalValuationTv'", TextView.class);
        // msv is the MultiStateView the activity switches between its loading, content, empty and
        // error states.
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.recordRv = Utils.findRequiredViewAsType(source, R.id.recordRv, "field 'recordRv'", RecyclerView.class);
        // The two buttons get no field in the activity; target.onClick receives them and the
        // activity tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.pickupOutStoreTv, "method 'onClick'");
        view7f090337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publishOnShelfTv, "method 'onClick'");
        view7f090362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StockDetailActivity target = this.target;
        // Nulling target first makes a repeated call fail here instead of touching fields that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grassTypeTv = null;
        target.weightLevelTv = null;
        target.appearanceLevelTv = null;
        target.stockTv = null;
        target.totalValuationTv = null;
        target.msv = null;
        target.recordRv = null;

        // Detaching the listeners releases the activity captured by each anonymous listener.
        view7f090337.setOnClickListener(null);
        view7f090337 = null;
        view7f090362.setOnClickListener(null);
        view7f090362 = null;
    }
}
