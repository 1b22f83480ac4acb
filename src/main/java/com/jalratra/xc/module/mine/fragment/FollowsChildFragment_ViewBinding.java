/*
 * Binds FollowsChildFragment's three view fields to the views with ids msv, srl and rv inside the
 * source view, failing if any view is missing or of the wrong type. unbind later sets those fields
 * back to null.
 */
package com.jalratra.xc.module.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

public class FollowsChildFragment_ViewBinding implements Unbinder {
  private FollowsChildFragment target;

  public FollowsChildFragment_ViewBinding(FollowsChildFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowsChildFragment target = this.target;
    // unbind works once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
