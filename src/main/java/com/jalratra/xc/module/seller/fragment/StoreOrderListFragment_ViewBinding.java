/*
 * Connects StoreOrderListFragment's state view, refresh layout and RecyclerView fields to views by
 * id when binding. On unbind it sets those fields back to null. A second unbind throws.
 */
package com.jalratra.xc.module.seller.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

public class StoreOrderListFragment_ViewBinding implements Unbinder {
  private StoreOrderListFragment target;

  public StoreOrderListFragment_ViewBinding(StoreOrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is of another type, so a
    // broken layout fails at bind time.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the null check above catches any
    // repeated call.
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
