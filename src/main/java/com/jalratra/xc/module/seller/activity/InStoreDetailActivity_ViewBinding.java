/*
 * Binds the store order detail screen's views to InStoreDetailActivity through ButterKnife. The
 * constructor looks up each required view by id and assigns the matching field, and unbind clears
 * those fields once. No listeners are attached, so unbind has only fields to clear.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class InStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already undone.
   */
  private InStoreDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * first.
   */
  @UiThread
  public InStoreDetailActivity_ViewBinding(InStoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class makes the lookup throw. The layout id rv fills the field
   * named recyclerView, so the two names differ.
   */
  @UiThread
  public InStoreDetailActivity_ViewBinding(InStoreDetailActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.grassTypeTv = Utils.findRequiredViewAsType(source, R.id.grassTypeTv, "field 'grassTypeTv'", TextView.class);
    target.waybillNumberTv = Utils.findRequiredViewAsType(source, R.id.waybillNumberTv, "field 'waybillNumberTv'", TextView.class);
    target.shipMethodTv = Utils.findRequiredViewAsType(source, R.id.shipMethodTv, "field 'shipMethodTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Throws if called a second time. Otherwise it drops the target and nulls every field, so the
   * activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    InStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.orderIdTv = null;
    target.image = null;
    target.grassTypeTv = null;
    target.waybillNumberTv = null;
    target.shipMethodTv = null;
    target.dateTv = null;
    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
