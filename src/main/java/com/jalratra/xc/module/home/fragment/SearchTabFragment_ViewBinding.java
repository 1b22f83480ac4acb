/*
 * Binds SearchTabFragment's views with Butter Knife. The constructor finds tabLayout and container
 * in the given root view and assigns them to the fragment's fields, failing if either is missing
 * or has another type. unbind clears both fields and the stored target.
 */
package com.jalratra.xc.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

public class SearchTabFragment_ViewBinding implements Unbinder {
  private SearchTabFragment target;

  @UiThread
  public SearchTabFragment_ViewBinding(SearchTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTabFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.container = null;
  }
}
