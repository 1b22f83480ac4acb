/*
 * Binds the action bar, tab layout and view pager of the seller order list screen into the
 * activity's fields by id, and clears them again on unbind; no click listeners are attached.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SellOrderListActivity_ViewBinding implements Unbinder {
  private SellOrderListActivity target;

  public SellOrderListActivity_ViewBinding(SellOrderListActivity target) {
    // Looks up the views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SellOrderListActivity_ViewBinding(SellOrderListActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The field vp is bound to the id vpTab, so renaming either one needs this line changed too.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vpTab, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SellOrderListActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
