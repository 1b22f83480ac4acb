/*
 * Binds the fragment's msv and recyclerView fields from the layout by id, throwing if either is
 * missing or has the wrong type. unbind nulls both fields and the stored target, and a second call
 * throws.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;

public class DynamicListFragment_ViewBinding implements Unbinder {
  private DynamicListFragment target;

  public DynamicListFragment_ViewBinding(DynamicListFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.recyclerView = null;
  }
}
