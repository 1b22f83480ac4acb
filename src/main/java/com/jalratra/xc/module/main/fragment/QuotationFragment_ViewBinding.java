/*
 * Wires the views of a layout into a QuotationFragment and later releases them, in ButterKnife's
 * generated-binder form. The constructor looks up each required view in the source view by id,
 * casts it to its field type and assigns it to the fragment. For eleven of those views it also
 * installs a debouncing click listener that forwards to the fragment's single onClick(View)
 * handler. Those eleven views are kept in private fields so unbind can detach their listeners
 * after nulling every fragment field. The constructor runs once before unbind, and unbind may run
 * only once per instance.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;

/**
 * Holds two kinds of state: the fragment it bound and the clickable views, so teardown can reach
 * the views even after the fragment's own fields are cleared.
 */
public class QuotationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a second call.
   */
  private QuotationFragment target;

  /**
   * Each *View field keeps the raw clickable view found by id so unbind can remove its listener;
   * the fragment's typed field for the same view is nulled before that happens.
   */
  private View levelOneLayoutView;

  private View levelTwoLayoutView;

  private View levelThreeLayoutView;

  private View levelFourLayoutView;

  private View levelFiveLayoutView;

  private View bigCutGrassLayoutView;

  private View smallCutGrassLayoutView;

  private View conditionLevelOneTvView;

  private View conditionLevelTwoTvView;

  private View conditionLevelThreeTvView;

  private View conditionLevelFourTvView;

  /**
   * Binds in layout order, and every lookup is required, so a source lacking any of these ids
   * makes the library fail with an error quoting the field description instead of leaving a null
   * field. The target parameter is final because each anonymous click listener captures it.
   */
  public QuotationFragment_ViewBinding(final QuotationFragment target, View source) {
    this.target = target;

    View view;
    target.weightClassTv = Utils.findRequiredViewAsType(source, R.id.weightClassTv, "field 'weightClassTv'", TextView.class);
    target.normalGrassLayout = Utils.findRequiredViewAsType(source, R.id.normalGrassLayout, "field 'normalGrassLayout'", LinearLayout.class);
    target.cutGrassLayout = Utils.findRequiredViewAsType(source, R.id.cutGrassLayout, "field 'cutGrassLayout'", LinearLayout.class);
    // Clickable views are found untyped first so the same View can be stored for unbind and given
    // a listener, while castView checks it against the fragment field's type.
    view = Utils.findRequiredView(source, R.id.levelOneLayout, "field 'levelOneLayout' and method 'onClick'");
    target.levelOneLayout = Utils.castView(view, R.id.levelOneLayout, "field 'levelOneLayout'", LinearLayout.class);
    levelOneLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same fragment method with the clicked view, so that
        // view is what tells the eleven sources apart.
        target.onClick(p0);
      }
    });
    // Display-only views get a typed lookup only; they receive no listener and need no stored
    // copy.
    target.levelOneTv = Utils.findRequiredViewAsType(source, R.id.levelOneTv, "field 'levelOneTv'", TextView.class);
    target.levelOneDetailTv = Utils.findRequiredViewAsType(source, R.id.levelOneDetailTv, "field 'levelOneDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.levelTwoLayout, "field 'levelTwoLayout' and method 'onClick'");
    target.levelTwoLayout = Utils.castView(view, R.id.levelTwoLayout, "field 'levelTwoLayout'", LinearLayout.class);
    levelTwoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.levelTwoTv = Utils.findRequiredViewAsType(source, R.id.levelTwoTv, "field 'levelTwoTv'", TextView.class);
    target.levelTwoDetailTv = Utils.findRequiredViewAsType(source, R.id.levelTwoDetailTv, "field 'levelTwoDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.levelThreeLayout, "field 'levelThreeLayout' and method 'onClick'");
    target.levelThreeLayout = Utils.castView(view, R.id.levelThreeLayout, "field 'levelThreeLayout'", LinearLayout.class);
    levelThreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.levelThreeTv = Utils.findRequiredViewAsType(source, R.id.levelThreeTv, "field 'levelThreeTv'", TextView.class);
    target.levelThreeDetailTv = Utils.findRequiredViewAsType(source, R.id.levelThreeDetailTv, "field 'levelThreeDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.levelFourLayout, "field 'levelFourLayout' and method 'onClick'");
    target.levelFourLayout = Utils.castView(view, R.id.levelFourLayout, "field 'levelFourLayout'", LinearLayout.class);
    levelFourLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.levelFourTv = Utils.findRequiredViewAsType(source, R.id.levelFourTv, "field 'levelFourTv'", TextView.class);
    target.levelFourDetailTv = Utils.findRequiredViewAsType(source, R.id.levelFourDetailTv, "field 'levelFourDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.levelFiveLayout, "field 'levelFiveLayout' and method 'onClick'");
    target.levelFiveLayout = Utils.castView(view, R.id.levelFiveLayout, "field 'levelFiveLayout'", LinearLayout.class);
    levelFiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.levelFiveTv = Utils.findRequiredViewAsType(source, R.id.levelFiveTv, "field 'levelFiveTv'", TextView.class);
    target.levelFiveDetailTv = Utils.findRequiredViewAsType(source, R.id.levelFiveDetailTv, "field 'levelFiveDetailTv'", TextView.class);
    // The two cut-grass layouts follow the same clickable pattern as the five level layouts but
    // have a single text view each instead of a title and detail pair.
    view = Utils.findRequiredView(source, R.id.bigCutGrassLayout, "field 'bigCutGrassLayout' and method 'onClick'");
    target.bigCutGrassLayout = Utils.castView(view, R.id.bigCutGrassLayout, "field 'bigCutGrassLayout'", LinearLayout.class);
    bigCutGrassLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cutGrassBigTv = Utils.findRequiredViewAsType(source, R.id.cutGrassBigTv, "field 'cutGrassBigTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smallCutGrassLayout, "field 'smallCutGrassLayout' and method 'onClick'");
    target.smallCutGrassLayout = Utils.castView(view, R.id.smallCutGrassLayout, "field 'smallCutGrassLayout'", LinearLayout.class);
    smallCutGrassLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cutGrassSmallTv = Utils.findRequiredViewAsType(source, R.id.cutGrassSmallTv, "field 'cutGrassSmallTv'", TextView.class);
    target.cutGrassTips = Utils.findRequiredViewAsType(source, R.id.cutGrassTips, "field 'cutGrassTips'", TextView.class);
    // The prefix text and condition layout are display-only; the four condition text views after
    // them are themselves the click targets, bound as TextView rather than LinearLayout.
    target.conditionLevelPrefixTv = Utils.findRequiredViewAsType(source, R.id.conditionLevelPrefixTv, "field 'conditionLevelPrefixTv'", TextView.class);
    target.conditionLevelLayout = Utils.findRequiredViewAsType(source, R.id.conditionLevelLayout, "field 'conditionLevelLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.conditionLevelOneTv, "field 'conditionLevelOneTv' and method 'onClick'");
    target.conditionLevelOneTv = Utils.castView(view, R.id.conditionLevelOneTv, "field 'conditionLevelOneTv'", TextView.class);
    conditionLevelOneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conditionLevelTwoTv, "field 'conditionLevelTwoTv' and method 'onClick'");
    target.conditionLevelTwoTv = Utils.castView(view, R.id.conditionLevelTwoTv, "field 'conditionLevelTwoTv'", TextView.class);
    conditionLevelTwoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conditionLevelThreeTv, "field 'conditionLevelThreeTv' and method 'onClick'");
    target.conditionLevelThreeTv = Utils.castView(view, R.id.conditionLevelThreeTv, "field 'conditionLevelThreeTv'", TextView.class);
    conditionLevelThreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conditionLevelFourTv, "field 'conditionLevelFourTv' and method 'onClick'");
    target.conditionLevelFourTv = Utils.castView(view, R.id.conditionLevelFourTv, "field 'conditionLevelFourTv'", TextView.class);
    conditionLevelFourTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining chart, tab, state-container and list views are bound without listeners.
    target.trendTv = Utils.findRequiredViewAsType(source, R.id.trendTv, "field 'trendTv'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.recordList, "field 'recordList'", RecyclerView.class);
  }

  /**
   * Releases the binding in a fixed order: take and clear target, null every fragment field, then
   * detach and drop each stored click view.
   */
  @Override
  public void unbind() {
    QuotationFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so even a failure partway through leaves this binder marked
    // as unbound.
    this.target = null;

    // Nulling the fragment's fields lets it outlive its view hierarchy without holding those
    // views.
    target.weightClassTv = null;
    target.normalGrassLayout = null;
    target.cutGrassLayout = null;
    target.levelOneLayout = null;
    target.levelOneTv = null;
    target.levelOneDetailTv = null;
    target.levelTwoLayout = null;
    target.levelTwoTv = null;
    target.levelTwoDetailTv = null;
    target.levelThreeLayout = null;
    target.levelThreeTv = null;
    target.levelThreeDetailTv = null;
    target.levelFourLayout = null;
    target.levelFourTv = null;
    target.levelFourDetailTv = null;
    target.levelFiveLayout = null;
    target.levelFiveTv = null;
    target.levelFiveDetailTv = null;
    target.bigCutGrassLayout = null;
    target.cutGrassBigTv = null;
    target.smallCutGrassLayout = null;
    target.cutGrassSmallTv = null;
    target.cutGrassTips = null;
    target.conditionLevelPrefixTv = null;
    target.conditionLevelLayout = null;
    target.conditionLevelOneTv = null;
    target.conditionLevelTwoTv = null;
    target.conditionLevelThreeTv = null;
    target.conditionLevelFourTv = null;
    target.trendTv = null;
    target.lineChart = null;
    target.tabLayout = null;
    target.msv = null;
    target.recordList = null;

    // Each listener captured the fragment, so removing it stops the views from keeping the
    // fragment reachable; the stored views are used here because the fragment fields are already
    // null.
    levelOneLayoutView.setOnClickListener(null);
    levelOneLayoutView = null;
    levelTwoLayoutView.setOnClickListener(null);
    levelTwoLayoutView = null;
    levelThreeLayoutView.setOnClickListener(null);
    levelThreeLayoutView = null;
    levelFourLayoutView.setOnClickListener(null);
    levelFourLayoutView = null;
    levelFiveLayoutView.setOnClickListener(null);
    levelFiveLayoutView = null;
    bigCutGrassLayoutView.setOnClickListener(null);
    bigCutGrassLayoutView = null;
    smallCutGrassLayoutView.setOnClickListener(null);
    smallCutGrassLayoutView = null;
    conditionLevelOneTvView.setOnClickListener(null);
    conditionLevelOneTvView = null;
    conditionLevelTwoTvView.setOnClickListener(null);
    conditionLevelTwoTvView = null;
    conditionLevelThreeTvView.setOnClickListener(null);
    conditionLevelThreeTvView = null;
    conditionLevelFourTvView.setOnClickListener(null);
    conditionLevelFourTvView = null;
  }
}
