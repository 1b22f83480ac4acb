/*
 * Binds the action bar, state view, refresh layout and list of a ServiceFragment by id and clears
 * them on unbind; the list field is bound from the rv id.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // unbind runs once per binder; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
