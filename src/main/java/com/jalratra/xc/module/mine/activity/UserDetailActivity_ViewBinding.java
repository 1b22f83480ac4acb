/*
 * Connects UserDetailActivity's annotated fields to views found by id in a source view, failing
 * through Utils when a view is missing or of the wrong type. The three clickable views,
 * attentionTv, followTv and fansTv, get debouncing listeners that call the activity's onClick.
 * They are also kept in this object's own fields so that unbind can detach those listeners. unbind
 * then clears every bound field on the activity and may run only once.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarSuper;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View view7f0900b0;

  private View view7f0901fe;

  private View view7f0901df;

  /**
   * Uses the window's decor view as the source, so every id is looked up in the activity's full
   * layout.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarSuper.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    // findRequiredView and castView are used instead of findRequiredViewAsType because the raw
    // view is also needed, both to attach the click listener and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.attentionTv, "field 'attentionTv' and method 'onClick'");
    target.attentionTv = Utils.castView(view, R.id.attentionTv, "field 'attentionTv'", TextView.class);
    view7f0900b0 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive too close together, then doClick
    // forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorNameTv, "field 'authorName'", TextView.class);
    target.summaryTv = Utils.findRequiredViewAsType(source, R.id.summaryTv, "field 'summaryTv'", TextView.class);
    target.dynamicTv = Utils.findRequiredViewAsType(source, R.id.dynamicTv, "field 'dynamicTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onClick'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", TextView.class);
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansTv, "field 'fansTv' and method 'onClick'");
    target.fansTv = Utils.castView(view, R.id.fansTv, "field 'fansTv'", TextView.class);
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.niceTv = Utils.findRequiredViewAsType(source, R.id.niceTv, "field 'niceTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException instead of nulling
   * fields twice. The listeners are removed so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.abc = null;
    target.headImg = null;
    target.attentionTv = null;
    target.authorName = null;
    target.summaryTv = null;
    target.dynamicTv = null;
    target.followTv = null;
    target.fansTv = null;
    target.niceTv = null;
    target.tabLayout = null;
    target.vp = null;

    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
  }
}
