/*
 * Attaches a debouncing click listener to each of the three help entries in HelpCenterActivity,
 * and each listener forwards to onClick. The three views are kept so unbind can detach their
 * listeners. No activity fields are assigned, because the activity declares none for these
 * entries. A second call to unbind throws.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Held only so unbind can remove its listener. The other two view fields serve the same purpose.
   */
  private View relatedQuestionView;

  private View onlineServiceView;

  private View operatingHoursView;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so all three entries must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.relatedQuestionTv, "method 'onClick'");
    relatedQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineServiceTv, "method 'onClick'");
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operatingHoursTv, "method 'onClick'");
    operatingHoursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears the field directly instead of through a local copy. The effect is the
    // same, because target is not read afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    relatedQuestionView.setOnClickListener(null);
    relatedQuestionView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
    operatingHoursView.setOnClickListener(null);
    operatingHoursView = null;
  }
}
