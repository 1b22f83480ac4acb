/*
 * Looks up the feedback screen's image grid, text field, counter and submit button by id. Submit
 * clicks are routed into FeedBackActivity.onClick through a debouncing listener. The button view
 * is kept so unbind can detach its listener as well as null the activity's fields, and unbind
 * throws if called twice.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view.
   */
  private View submitTvView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.imageList = Utils.findRequiredViewAsType(source, R.id.imageList, "field 'imageList'", RecyclerView.class);
    target.feedBackEt = Utils.findRequiredViewAsType(source, R.id.feedBackEt, "field 'feedBackEt'", EditText.class);
    target.inputNumTv = Utils.findRequiredViewAsType(source, R.id.inputNumTv, "field 'inputNumTv'", TextView.class);
    // Located once as a plain view and then cast, because the same view is both a bound field and
    // a click source.
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageList = null;
    target.feedBackEt = null;
    target.inputNumTv = null;
    target.submitTv = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
