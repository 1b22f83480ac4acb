/*
 * Binds SellManageActivity's tabLayout, vp and addNewGoodsTv fields to views found under a root
 * view, and sends debounced clicks on addNewGoodsTv to the activity's onClick. unbind reverses
 * both and may run only once.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

public class SellManageActivity_ViewBinding implements Unbinder {
  private SellManageActivity target;

  private View view7f090078;

  /**
   * Uses the window decor view as the root, so the activity's content view must be set before
   * binding.
   */
  public SellManageActivity_ViewBinding(SellManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the Utils lookup throw IllegalStateException
   * naming the field.
   */
  public SellManageActivity_ViewBinding(final SellManageActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.addNewGoodsTv, "field 'addNewGoodsTv' and method 'onClick'");
    target.addNewGoodsTv = Utils.castView(view, R.id.addNewGoodsTv, "field 'addNewGoodsTv'", TextView.class);
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling target first makes a repeated call throw. Removing the listener drops its captured
   * reference to the activity.
   */
  @Override
  public void unbind() {
    SellManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.addNewGoodsTv = null;

    view7f090078.setOnClickListener(null);
    view7f090078 = null;
  }
}
