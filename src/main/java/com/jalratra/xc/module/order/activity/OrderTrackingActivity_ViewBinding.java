/*
 * Looks up the activity's four views by id in a root view, checks their types and stores them in
 * the activity's fields, then sets those fields to null on unbind.
 */
package com.jalratra.xc.module.order.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class OrderTrackingActivity_ViewBinding implements Unbinder {
  private OrderTrackingActivity target;

  public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target) {
    // Searches the window's decor view, so the ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderTrackingActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
