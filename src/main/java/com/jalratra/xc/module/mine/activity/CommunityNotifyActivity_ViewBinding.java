/*
 * Binds the tab strip and pager of CommunityNotifyActivity to its fields by resource id and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * and unbind may run only once per binding.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

public class CommunityNotifyActivity_ViewBinding implements Unbinder {
  private CommunityNotifyActivity target;

  public CommunityNotifyActivity_ViewBinding(CommunityNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityNotifyActivity_ViewBinding(CommunityNotifyActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommunityNotifyActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}
