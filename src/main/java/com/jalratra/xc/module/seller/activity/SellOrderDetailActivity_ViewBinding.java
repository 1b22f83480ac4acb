/*
 * Butter Knife binder for the seller order detail screen. The constructor looks up each bound view
 * by id in the source hierarchy, casts it to the field's type and assigns it to the activity's
 * package-visible fields. It also attaches debouncing click listeners to the two link views, and
 * both listeners call the activity's onClick. unbind reverses this by clearing every field and
 * detaching both listeners, and it may run only once per binder.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class SellOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null so that a second unbind call
   * can be detected.
   */
  private SellOrderDetailActivity target;

  /**
   * The raw link views are kept here so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View resultDetailView;

  private View trackingView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public SellOrderDetailActivity_ViewBinding(SellOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellOrderDetailActivity_ViewBinding(SellOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.orderStatusTv, "field 'orderStatusTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.buyerNameTv = Utils.findRequiredViewAsType(source, R.id.buyerNameTv, "field 'buyerNameTv'", TextView.class);
    target.specTv = Utils.findRequiredViewAsType(source, R.id.specTv, "field 'specTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.serviceChargeTv = Utils.findRequiredViewAsType(source, R.id.serviceChargeTv, "field 'serviceChargeTv'", TextView.class);
    target.parcelHandlingFee = Utils.findRequiredViewAsType(source, R.id.parcelHandlingFee, "field 'parcelHandlingFee'", TextView.class);
    target.estimatedIncomeTv = Utils.findRequiredViewAsType(source, R.id.estimatedIncomeTv, "field 'estimatedIncomeTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
    target.identifyResultLayout = Utils.findRequiredViewAsType(source, R.id.identifyResultLayout, "field 'identifyResultLayout'", LinearLayout.class);
    target.identifyResultTv = Utils.findRequiredViewAsType(source, R.id.identifyResultTv, "field 'identifyResultTv'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The clickable views are found first as plain Views and cast afterwards, so the uncast
    // reference can be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.resultDetailTv, "field 'resultDetailTv' and method 'onClick'");
    target.resultDetailTv = Utils.castView(view, R.id.resultDetailTv, "field 'resultDetailTv'", TextView.class);
    resultDetailView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The tracking link is bound the same way as the detail link, with the same onClick as the
    // target.
    view = Utils.findRequiredView(source, R.id.trackingTv, "field 'trackingTv' and method 'onClick'");
    target.trackingTv = Utils.castView(view, R.id.trackingTv, "field 'trackingTv'", TextView.class);
    trackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SellOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.orderStatusTv = null;
    target.timeTv = null;
    target.orderIdTv = null;
    target.buyerNameTv = null;
    target.specTv = null;
    target.priceTv = null;
    target.countTv = null;
    target.serviceChargeTv = null;
    target.parcelHandlingFee = null;
    target.estimatedIncomeTv = null;
    target.totalPriceTv = null;
    target.identifyResultLayout = null;
    target.identifyResultTv = null;
    target.image = null;
    target.resultDetailTv = null;
    target.trackingTv = null;

    // Detaching the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the activity.
    resultDetailView.setOnClickListener(null);
    resultDetailView = null;
    trackingView.setOnClickListener(null);
    trackingView = null;
  }
}
