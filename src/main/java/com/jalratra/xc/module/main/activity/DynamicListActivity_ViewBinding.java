/*
 * Binds the list screen's action bar, multi-state view, refresh layout and RecyclerView to the
 * matching fields of a DynamicListActivity, and clears them again on unbind. There are no click
 * bindings, so unbind() only nulls fields.
 */
package com.jalratra.xc.module.main.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DynamicListActivity_ViewBinding implements Unbinder {
  private DynamicListActivity target;

  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    // The decor view is the search root, so each required id must exist in the activity's layout
    // or the binding throws.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicListActivity_ViewBinding(DynamicListActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicListActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
