/*
 * Binds AboutActivity's version TextView and attaches debouncing click listeners to its four
 * agreement rows. Each listener calls target.onClick with the clicked view, and unbind reverses
 * all of this. The view7f fields keep the rows so unbind can remove their listeners. target stays
 * set until unbind, which lets a second unbind be detected.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f090181;

  private View view7f090359;

  private View view7f090332;

  private View view7f090113;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an id is absent from the layout, and
    // the message names the field or method.
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.versionNameTv, "field 'versionNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customerServiceLayout, "method 'onClick'");
    view7f090181 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // fast repeated taps open a single page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyProtocolLayout, "method 'onClick'");
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalProtocolLayout, "method 'onClick'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyerProtocolLayout, "method 'onClick'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionNameTv = null;

    view7f090181.setOnClickListener(null);
    view7f090181 = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
