/*
 * Wires the fragment's three view fields to views looked up by id in the given root view; unbind
 * nulls them again. A second unbind call throws IllegalStateException.
 */
package com.jalratra.xc.module.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

public class CommunityNotifyFragment_ViewBinding extends Object implements Unbinder {
    private CommunityNotifyFragment target;

    public CommunityNotifyFragment_ViewBinding(CommunityNotifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change fails here at bind time.
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommunityNotifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind sees null and throws.
        this.target = null;

        target.msv = null;
        target.srl = null;
        target.recyclerView = null;
    }
}
