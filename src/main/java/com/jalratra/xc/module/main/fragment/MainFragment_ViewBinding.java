/*
 * Generated ButterKnife binding for MainFragment. The constructor looks up ab and vp by id in the
 * inflated view and casts them, and findRequiredViewAsType throws if a view is missing or has the
 * wrong type. unbind nulls both fields again.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

import per.goweii.actionbarex.ActionBarEx;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vpTab, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind fails fast, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.vp = null;
  }
}
