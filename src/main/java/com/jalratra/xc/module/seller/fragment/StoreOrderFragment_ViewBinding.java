/*
 * Connects StoreOrderFragment's ButterKnife fields to the tab layout and pager in the inflated
 * view, and clears them again on unbind.
 */
package com.jalratra.xc.module.seller.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

public class StoreOrderFragment_ViewBinding implements Unbinder {
  private StoreOrderFragment target;

  public StoreOrderFragment_ViewBinding(StoreOrderFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and names the quoted field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vpTab, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StoreOrderFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}
