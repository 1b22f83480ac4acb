/*
 * Butter Knife binding for TopicDetailActivity: the constructor finds each annotated view in the
 * root view, the decor view by default, and stores it in the activity's field, failing on a
 * missing id or a wrong type. attentionTv and publishNowTv also get debounced click listeners that
 * call target.onClick. Their views are kept in fields so that unbind() can remove those listeners
 * after clearing the activity's fields.
 */
package com.jalratra.xc.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.ActionBarEx;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Kept apart from target.attentionTv because unbind() nulls the activity's field before it
   * detaches the listener.
   */
  private View attentionTvView;

  private View publishNowTvView;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same instance is cast into the field,
    // stored for unbind() and given a listener.
    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.topBgIv = Utils.findRequiredViewAsType(source, R.id.topBgIv, "field 'topBgIv'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.infoLayout = Utils.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'");
    target.contentCount = Utils.findRequiredViewAsType(source, R.id.contentCount, "field 'contentCount'", TextView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'topicTitle'", TextView.class);
    target.topicDesc = Utils.findRequiredViewAsType(source, R.id.topicDesc, "field 'topicDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attentionTv, "field 'attentionTv' and method 'onClick'");
    target.attentionTv = Utils.castView(view, R.id.attentionTv, "field 'attentionTv'", TextView.class);
    attentionTvView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishNowTv, "field 'publishNowTv' and method 'onClick'");
    target.publishNowTv = Utils.castView(view, R.id.publishNowTv, "field 'publishNowTv'", TextView.class);
    publishNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The field vp binds to id vpTab; the names may differ because the lookup uses only the id.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vpTab, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind() throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.ab = null;
    target.topBgIv = null;
    target.headImg = null;
    target.infoLayout = null;
    target.contentCount = null;
    target.topicTitle = null;
    target.topicDesc = null;
    target.attentionTv = null;
    target.publishNowTv = null;
    target.tabLayout = null;
    target.vp = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    attentionTvView.setOnClickListener(null);
    attentionTvView = null;
    publishNowTvView.setOnClickListener(null);
    publishNowTvView = null;
  }
}
