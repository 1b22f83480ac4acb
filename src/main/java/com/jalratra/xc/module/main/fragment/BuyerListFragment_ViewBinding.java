/*
 * Binds views from the buyer list layout into the fragment's fields, looking each one up by id and
 * failing if it is missing or has the wrong type. Thirteen views also get debounced click
 * listeners: eleven forward the clicked view to target.onClick, while sortTv and sortIv call
 * target.onSortClick. Every view that gets a listener is also kept in a field of this class so
 * that unbind can detach it. unbind clears the fragment's fields and those kept views, and it may
 * run only once, because a second call throws.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

public class BuyerListFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is set to null in unbind, and that null is what marks the bindings as
   * cleared.
   */
  private BuyerListFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners. The listened-to views
   * are referenced here, in addition to the fragment's own fields.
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

  private View sortTvView;

  private View sortIvView;

  /**
   * source is the root of the inflated layout. Each findRequiredView or findRequiredViewAsType
   * call throws if the id is absent or the cast fails, and the quoted text names the field or
   * method in that error, so a layout change that drops an id fails here rather than later.
   */
  public BuyerListFragment_ViewBinding(BuyerListFragment target, View source) {
    this.target = target;

    // This is a scratch variable reused for each view that needs both a typed field and a click
    // listener.
    View view;
    target.sloganLayout = Utils.findRequiredView(source, R.id.sloganLayout, "field 'sloganLayout'");
    target.weightClassTv = Utils.findRequiredViewAsType(source, R.id.weightClassTv, "field 'weightClassTv'", TextView.class);
    target.normalGrassLayout = Utils.findRequiredViewAsType(source, R.id.normalGrassLayout, "field 'normalGrassLayout'", LinearLayout.class);
    target.cutGrassLayout = Utils.findRequiredViewAsType(source, R.id.cutGrassLayout, "field 'cutGrassLayout'", LinearLayout.class);
    // The view is found as a plain View first, so the same reference can be cast into the
    // LinearLayout field, kept in levelOneLayoutView and given a listener.
    view = Utils.findRequiredView(source, R.id.levelOneLayout, "field 'levelOneLayout' and method 'onClick'");
    target.levelOneLayout = Utils.castView(view, R.id.levelOneLayout, "field 'levelOneLayout'", LinearLayout.class);
    levelOneLayoutView = view;
    // DebouncingOnClickListener calls doClick only for clicks it lets through, so rapid repeated
    // taps don't each reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single onClick in the fragment must tell the
        // eleven views apart, for example by view id.
        target.onClick(p0);
      }
    });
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
    // The big and small cut grass layouts follow the same pattern as the level layouts and share
    // the same onClick.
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
    target.conditionLevelPrefixTv = Utils.findRequiredViewAsType(source, R.id.conditionLevelPrefixTv, "field 'conditionLevelPrefixTv'", TextView.class);
    target.conditionLevelLayout = Utils.findRequiredViewAsType(source, R.id.conditionLevelLayout, "field 'conditionLevelLayout'", LinearLayout.class);
    // The condition level views are cast to TextView, not LinearLayout, but they are wired to
    // onClick in the same way.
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
    // sortLayout is bound as a plain View with no listener; sort taps come only from sortTv and
    // sortIv.
    target.sortLayout = Utils.findRequiredView(source, R.id.sortLayout, "field 'sortLayout'");
    view = Utils.findRequiredView(source, R.id.sortTv, "field 'sortTv' and method 'onSortClick'");
    target.sortTv = Utils.castView(view, R.id.sortTv, "field 'sortTv'", TextView.class);
    sortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSortClick takes no argument, so the clicked view is dropped, and tapping sortTv or
        // sortIv has the same effect.
        target.onSortClick();
      }
    });
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // The field is named recyclerView, but the id it is found by is rv.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // sortIv has no field on the fragment, which is why the description mentions only the method;
    // it is referenced only through sortIvView.
    view = Utils.findRequiredView(source, R.id.sortIv, "method 'onSortClick'");
    sortIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a second call sees null and
    // hits the guard below.
    BuyerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This releases the fragment's references to the views. It covers the fields set in the
    // constructor, but not sortIv, which has no fragment field.
    target.sloganLayout = null;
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
    target.sortLayout = null;
    target.sortTv = null;
    target.msv = null;
    target.srl = null;
    target.recyclerView = null;

    // Each listened-to view has its listener removed before its reference is dropped. These fields
    // are non-null here only because the constructor assigned all thirteen before returning.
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
    sortTvView.setOnClickListener(null);
    sortTvView = null;
    sortIvView.setOnClickListener(null);
    sortIvView = null;
  }
}
