/*
 * Binds StoreManageActivity's annotated fields to views found under a root view, wires three
 * clickable views to the activity's onClick, and undoes all of it in unbind. The constructor must
 * run after the layout is set, because every lookup is required and fails if the id is missing.
 * unbind may run only once per instance.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class StoreManageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there also marks the bindings as cleared.
   */
  private StoreManageActivity target;

  /**
   * Clicked views are kept in fields only so unbind can remove their listeners.
   */
  private View middleCountTvClickView;

  private View bigCountTvClickView;

  private View commitInStoreApplyTvClickView;

  @UiThread
  public StoreManageActivity_ViewBinding(StoreManageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManageActivity_ViewBinding(final StoreManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.valuationTv = Utils.findRequiredViewAsType(source, R.id.valuationTv, "field 'valuationTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
    target.percentageTv = Utils.findRequiredViewAsType(source, R.id.percentageTv, "field 'percentageTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.normalGrassLayout = Utils.findRequiredView(source, R.id.normalGrassLayout, "field 'normalGrassLayout'");
    target.cutGrassLayout = Utils.findRequiredView(source, R.id.cutGrassLayout, "field 'cutGrassLayout'");
    target.levelOneTv = Utils.findRequiredViewAsType(source, R.id.levelOneTv, "field 'levelOneTv'", TextView.class);
    target.levelTwoTv = Utils.findRequiredViewAsType(source, R.id.levelTwoTv, "field 'levelTwoTv'", TextView.class);
    target.levelThreeTv = Utils.findRequiredViewAsType(source, R.id.levelThreeTv, "field 'levelThreeTv'", TextView.class);
    target.levelFourTv = Utils.findRequiredViewAsType(source, R.id.levelFourTv, "field 'levelFourTv'", TextView.class);
    target.levelFiveTv = Utils.findRequiredViewAsType(source, R.id.levelFiveTv, "field 'levelFiveTv'", TextView.class);
    // These two views are both fields and click targets, so one lookup serves both. The view is
    // cast into the field and given a debouncing listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.middleCountTv, "field 'middleCountTv' and method 'onClick'");
    target.middleCountTv = Utils.castView(view, R.id.middleCountTv, "field 'middleCountTv'", TextView.class);
    middleCountTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bigCountTv, "field 'bigCountTv' and method 'onClick'");
    target.bigCountTv = Utils.castView(view, R.id.bigCountTv, "field 'bigCountTv'", TextView.class);
    bigCountTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stockRv = Utils.findRequiredViewAsType(source, R.id.stockRv, "field 'stockRv'", RecyclerView.class);
    // commitInStoreApplyTv has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.commitInStoreApplyTv, "method 'onClick'");
    commitInStoreApplyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreManageActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.valuationTv = null;
    target.rankTv = null;
    target.percentageTv = null;
    target.tabLayout = null;
    target.normalGrassLayout = null;
    target.cutGrassLayout = null;
    target.levelOneTv = null;
    target.levelTwoTv = null;
    target.levelThreeTv = null;
    target.levelFourTv = null;
    target.levelFiveTv = null;
    target.middleCountTv = null;
    target.bigCountTv = null;
    target.stockRv = null;

    // Removing the listeners drops the activity reference that the anonymous listeners hold
    // through target.
    middleCountTvClickView.setOnClickListener(null);
    middleCountTvClickView = null;
    bigCountTvClickView.setOnClickListener(null);
    bigCountTvClickView = null;
    commitInStoreApplyTvClickView.setOnClickListener(null);
    commitInStoreApplyTvClickView = null;
  }
}
