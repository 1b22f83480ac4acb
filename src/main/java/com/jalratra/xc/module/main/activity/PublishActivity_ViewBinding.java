/*
 * Binds PublishActivity's media grid, text fields, counters and topic layout as plain fields. It
 * also binds five clickable views: publish, save, city, grass type and topic prefix. Each of those
 * is set on the target, and its click goes through a DebouncingOnClickListener to target.onClick.
 * The clickable views are kept here so unbind can remove their listeners. unbind works once, and a
 * second call throws.
 */
package com.jalratra.xc.module.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalratra.xc.R;

/**
 * ButterKnife binding, written by hand in the generated style (the annotation processor does not run
 * in this build): the media grid, text fields and pickers; clicks go to onClick.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes any later unbind throw.
   */
  private PublishActivity target;

  /**
   * Each of the five view fields keeps a clickable view for unbind, apart from the target field of
   * the same name.
   */
  private View publishTvView;

  private View saveView;

  private View cityTvView;

  private View grassTypeTvView;

  private View topicPrefixView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // The six plain views come first. They have no listener, so no view of theirs is kept here.
    target.placeholderRv = Utils.findRequiredViewAsType(source, R.id.placeholderRv, "field 'placeholderRv'", RecyclerView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    target.titleInputNumTv = Utils.findRequiredViewAsType(source, R.id.titleInputNumTv, "field 'titleInputNumTv'", TextView.class);
    target.contentInputNumTv = Utils.findRequiredViewAsType(source, R.id.contentInputNumTv, "field 'contentInputNumTv'", TextView.class);
    target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topicLayout, "field 'topicLayout'", LinearLayout.class);
    // publishTv is both a field and a click source; the description string names both for error
    // messages.
    view = Utils.findRequiredView(source, R.id.publishTv, "field 'publishTv' and method 'onClick'");
    target.publishTv = Utils.castView(view, R.id.publishTv, "field 'publishTv'", TextView.class);
    publishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on save go to the same target.onClick as publish, so onClick must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing cityTv id throws at bind time, not on the first click.
    view = Utils.findRequiredView(source, R.id.cityTv, "field 'cityTv' and method 'onClick'");
    target.cityTv = Utils.castView(view, R.id.cityTv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grass type picker follows the same find, cast, keep and listen order as the views above.
    view = Utils.findRequiredView(source, R.id.grassTypeTv, "field 'grassTypeTv' and method 'onClick'");
    target.grassTypeTv = Utils.castView(view, R.id.grassTypeTv, "field 'grassTypeTv'", TextView.class);
    grassTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topicPrefix is the last of the five clickable views; unbind clears the same five.
    view = Utils.findRequiredView(source, R.id.topicPrefix, "field 'topicPrefix' and method 'onClick'");
    target.topicPrefix = Utils.castView(view, R.id.topicPrefix, "field 'topicPrefix'", TextView.class);
    topicPrefixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    // Nulls all eleven target fields: the six plain views and the five clickable ones.
    target.placeholderRv = null;
    target.titleEt = null;
    target.contentEt = null;
    target.publishTv = null;
    target.save = null;
    target.topicPrefix = null;
    target.titleInputNumTv = null;
    target.contentInputNumTv = null;
    target.grassTypeTv = null;
    target.cityTv = null;
    target.topicLayout = null;

    // Removing the listeners drops the views' references to the activity, since each listener
    // captures target.
    publishTvView.setOnClickListener(null);
    publishTvView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    grassTypeTvView.setOnClickListener(null);
    grassTypeTvView = null;
    topicPrefixView.setOnClickListener(null);
    topicPrefixView = null;
  }
}
