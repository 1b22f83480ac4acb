/*
 * Generated view-binding glue for SystemNotifyFragment. The constructor looks up the state view,
 * refresh layout and list by id in the given root view and assigns them to the fragment's fields.
 * unbind() nulls them all again.
 */
package com.jalratra.xc.module.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

public class SystemNotifyFragment_ViewBinding implements Unbinder {
  private SystemNotifyFragment target;

  public SystemNotifyFragment_ViewBinding(SystemNotifyFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemNotifyFragment target = this.target;
    // The target is cleared before the fields, so a second unbind() finds null and throws rather
    // than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
