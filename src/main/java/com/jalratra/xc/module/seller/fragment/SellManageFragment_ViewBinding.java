/*
 * Fills SellManageFragment's three @BindView fields by looking up msv, srl and rv in the inflated
 * layout, and clears them again on unbind. The quoted field names appear in the error raised when
 * a required view is missing or has the wrong type.
 */
package com.jalratra.xc.module.seller.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

public class SellManageFragment_ViewBinding implements Unbinder {
  private SellManageFragment target;

  public SellManageFragment_ViewBinding(SellManageFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SellManageFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
