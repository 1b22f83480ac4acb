/*
 * Binds BuyerFragment's view fields from its inflated layout and attaches the contact-button click
 * handler, then clears them all on unbind. The constructor must run once the layout exists.
 * Calling unbind after that releases the views, and a second unbind throws.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.widget.DragFloatActionButton;

import per.goweii.actionbarex.ActionBarEx;

public class BuyerFragment_ViewBinding implements Unbinder {
  private BuyerFragment target;

  /**
   * Kept so unbind can remove the listener even after the fragment's own field has been cleared.
   */
  private View contractServiceBtView;

  public BuyerFragment_ViewBinding(final BuyerFragment target, View source) {
    this.target = target;

    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    View view;
    // A missing view makes ButterKnife throw, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.contractServiceBt, "field 'contractServiceBt' and method 'onClick'");
    target.contractServiceBt = Utils.castView(view, R.id.contractServiceBt, "field 'contractServiceBt'", DragFloatActionButton.class);
    contractServiceBtView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyerFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.tabLayout = null;
    target.vp = null;
    target.contractServiceBt = null;

    // Detaching the listener stops the view from keeping the old fragment reachable.
    contractServiceBtView.setOnClickListener(null);
    contractServiceBtView = null;
  }
}
