/*
 * Binds FollowsFragment's tabLayout and vp fields to the views with those ids in the source view,
 * requiring both to exist with matching types. unbind nulls the fields.
 */
package com.jalratra.xc.module.mine.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

public class FollowsFragment_ViewBinding implements Unbinder {
  private FollowsFragment target;

  public FollowsFragment_ViewBinding(FollowsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FollowsFragment target = this.target;
    // target is cleared on the first unbind, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}
