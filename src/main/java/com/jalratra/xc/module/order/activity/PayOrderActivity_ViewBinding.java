/*
 * Binds the payment screen's views into PayOrderActivity fields and sends clicks on the start-pay
 * button and the two payment-option layouts to the activity's onClick. The constructor looks up
 * each id under one root view and throws if any required view is missing or has the wrong type. It
 * also keeps the clickable views in its own fields. Later, unbind nulls every activity field and
 * detaches those listeners, and it can run only once per binding.
 */
package com.jalratra.xc.module.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still reach them to
   * remove listeners after the activity fields are nulled.
   */
  private View startPayView;

  private View aliPayLayoutView;

  private View balancePayLayoutView;

  /**
   * The lookup starts from the window's decor view, so the activity's content view must already be
   * set, or every required lookup throws.
   */
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBar'", ActionBarCommon.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountdownView.class);
    View view;
    // The view is fetched untyped once, so the same instance is cast into the activity field and
    // also given the listener. A missing id throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.startPay, "field 'startPay' and method 'onClick'");
    target.startPay = Utils.castView(view, R.id.startPay, "field 'startPay'", TextView.class);
    startPayView = view;
    // All three listeners forward to the one onClick, so that method has to tell the views apart
    // by v.getId(). The debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliPayLayout, "field 'aliPayLayout' and method 'onClick'");
    target.aliPayLayout = Utils.castView(view, R.id.aliPayLayout, "field 'aliPayLayout'", LinearLayout.class);
    aliPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.aliPayCheck = Utils.findRequiredViewAsType(source, R.id.aliPayCheck, "field 'aliPayCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.balancePayLayout, "field 'balancePayLayout' and method 'onClick'");
    target.balancePayLayout = Utils.castView(view, R.id.balancePayLayout, "field 'balancePayLayout'", LinearLayout.class);
    balancePayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.balanceCheck = Utils.findRequiredViewAsType(source, R.id.balanceCheck, "field 'balanceCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // The reference is copied to a local and the field cleared first, so a second unbind hits this
    // check and throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.amountTv = null;
    target.countDownView = null;
    target.startPay = null;
    target.aliPayLayout = null;
    target.aliPayCheck = null;
    target.balancePayLayout = null;
    target.balanceCheck = null;

    // Removing the listeners drops each anonymous class's reference to target, so views that
    // outlive the binding don't keep the activity reachable.
    startPayView.setOnClickListener(null);
    startPayView = null;
    aliPayLayoutView.setOnClickListener(null);
    aliPayLayoutView = null;
    balancePayLayoutView.setOnClickListener(null);
    balancePayLayoutView = null;
  }
}
