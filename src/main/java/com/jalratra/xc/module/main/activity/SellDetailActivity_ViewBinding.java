/*
 * Connects SellDetailActivity's annotated fields to views found under a root view, and sends
 * clicks on five views to its onClick. The constructor looks up each required view and assigns it
 * to the matching target field. For each clickable view it also keeps the view in a field of its
 * own and attaches a debouncing listener. unbind reverses all of this: it clears every target
 * field, detaches the five listeners and drops the references. It may be called only once.
 */
package com.jalratra.xc.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SellDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private SellDetailActivity target;

  /**
   * The five view fields keep the clickable views, so unbind can remove their listeners even after
   * the target's fields are cleared.
   */
  private View view7f09023f;

  private View view7f090363;

  private View view7f0903f4;

  private View view7f0902c4;

  private View view7f090110;

  public SellDetailActivity_ViewBinding(SellDetailActivity target) {
    // Uses the activity window's decor view as the root, so every id must be present somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SellDetailActivity_ViewBinding(final SellDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.grassTypeTv = Utils.findRequiredViewAsType(source, R.id.grassTypeTv, "field 'grassTypeTv'", TextView.class);
    target.weightLevelTv = Utils.findRequiredViewAsType(source, R.id.weightLevelTv, "field 'weightLevelTv'", TextView.class);
    target.appearanceLevelTv = Utils.findRequiredViewAsType(source, R.id.appearanceLevelTv, "field 'appearanceLevelTv'", TextView.class);
    // The image view is both a field and a click source. It is found first, then cast and
    // assigned, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view7f09023f = view;
    // The debouncing listener forwards to target.onClick and drops clicks that arrive while an
    // earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stockTv, "field 'stockTv'", TextView.class);
    target.quotaTv = Utils.findRequiredViewAsType(source, R.id.quotaTv, "field 'quotaTv'", TextView.class);
    target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.trendTv = Utils.findRequiredViewAsType(source, R.id.trendTv, "field 'trendTv'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recommendChoiceTv = Utils.findRequiredViewAsType(source, R.id.recommendChoiceTv, "field 'recommendChoiceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publishTv, "field 'publishTv' and method 'onClick'");
    target.publishTv = Utils.castView(view, R.id.publishTv, "field 'publishTv'", TextView.class);
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choiceRv = Utils.findRequiredViewAsType(source, R.id.choiceRv, "field 'choiceRv'", RecyclerView.class);
    // sloganLayout, lookMoreLayout and buyNowTv have no field in the activity; they are looked up
    // only to attach click listeners.
    view = Utils.findRequiredView(source, R.id.sloganLayout, "method 'onClick'");
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookMoreLayout, "method 'onClick'");
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNowTv, "method 'onClick'");
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.grassTypeTv = null;
    target.weightLevelTv = null;
    target.appearanceLevelTv = null;
    target.image = null;
    target.titleTv = null;
    target.stockTv = null;
    target.quotaTv = null;
    target.volumeTv = null;
    target.priceTv = null;
    target.trendTv = null;
    target.lineChart = null;
    target.tabLayout = null;
    target.recommendChoiceTv = null;
    target.publishTv = null;
    target.choiceRv = null;

    // Removing each listener ends the view's reference to the activity through the anonymous
    // listener.
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
  }
}
