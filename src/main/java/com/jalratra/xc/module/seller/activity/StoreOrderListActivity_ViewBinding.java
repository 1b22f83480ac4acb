/*
 * Finds StoreOrderListActivity's two annotated views under a root view, by default the window's
 * decor view, and clears them in unbind. Both lookups are required, so a missing id fails at bind
 * time, and unbind throws if called twice.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

import per.goweii.actionbarex.ActionBarEx;

public class StoreOrderListActivity_ViewBinding implements Unbinder {
  private StoreOrderListActivity target;

  @UiThread
  public StoreOrderListActivity_ViewBinding(StoreOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderListActivity_ViewBinding(StoreOrderListActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a view is missing or has the
    // wrong type.
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vpTab, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.vp = null;
  }
}
