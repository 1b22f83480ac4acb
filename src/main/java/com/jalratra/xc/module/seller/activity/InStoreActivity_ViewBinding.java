/*
 * Wires the in-store application screen to its layout with ButterKnife. The constructor looks up
 * each required view in the given root and stores it in the activity's fields. It also attaches
 * debounced click listeners to the empty-address tip, the address layout and the commit button,
 * and all three route to the activity's single onClick. unbind reverses this by clearing the
 * activity's fields and detaching the listeners, and it may run only once per binding.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class InStoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private InStoreActivity target;

  /**
   * The three clickable views are kept here as well as on the activity so that unbind can remove
   * their listeners. The commit button has no activity field at all.
   */
  private View emptyAddressTipsView;

  private View hasAddressLayoutView;

  private View commitInStoreApplyView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  @UiThread
  public InStoreActivity_ViewBinding(InStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing from source, or a view has the wrong class, the lookup throws. The quoted
   * description names the field or method in the exception message.
   */
  @UiThread
  public InStoreActivity_ViewBinding(final InStoreActivity target, View source) {
    this.target = target;

    View view;
    target.goodsTypeSp = Utils.findRequiredViewAsType(source, R.id.goodsTypeSp, "field 'goodsTypeSp'", Spinner.class);
    target.estimatedWeightEt = Utils.findRequiredViewAsType(source, R.id.estimatedWeightEt, "field 'estimatedWeightEt'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unitTv, "field 'unitTv'", TextView.class);
    target.shippingMethodSp = Utils.findRequiredViewAsType(source, R.id.shippingMethodSp, "field 'shippingMethodSp'", Spinner.class);
    target.backAddressTv = Utils.findRequiredViewAsType(source, R.id.backAddressTv, "field 'backAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emptyAddressTips, "field 'emptyAddressTips' and method 'onClick'");
    target.emptyAddressTips = Utils.castView(view, R.id.emptyAddressTips, "field 'emptyAddressTips'", TextView.class);
    emptyAddressTipsView = view;
    // Each listener forwards to target.onClick, which must tell the three views apart by id. The
    // debouncing listener drops a click that arrives before clicks are re-enabled after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hasAddressLayout, "field 'hasAddressLayout' and method 'onClick'");
    // Stored as a plain View, so any layout type works for this id.
    target.hasAddressLayout = view;
    hasAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detailAddressTv, "field 'detailAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.storeAddressLayout = Utils.findRequiredView(source, R.id.storeAddressLayout, "field 'storeAddressLayout'");
    target.copyIv = Utils.findRequiredView(source, R.id.copyIv, "field 'copyIv'");
    target.storeAddressTv = Utils.findRequiredViewAsType(source, R.id.storeAddressTv, "field 'storeAddressTv'", TextView.class);
    target.storeConsigneeTv = Utils.findRequiredViewAsType(source, R.id.storeConsigneeTv, "field 'storeConsigneeTv'", TextView.class);
    // Only the click handler needs this view, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.commitInStoreApplyTv, "method 'onClick'");
    commitInStoreApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if the target was already cleared. Otherwise it nulls every bound field so the activity
   * drops its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    InStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsTypeSp = null;
    target.estimatedWeightEt = null;
    target.unitTv = null;
    target.shippingMethodSp = null;
    target.backAddressTv = null;
    target.emptyAddressTips = null;
    target.hasAddressLayout = null;
    target.detailAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.line = null;
    target.tips = null;
    target.storeAddressLayout = null;
    target.copyIv = null;
    target.storeAddressTv = null;
    target.storeConsigneeTv = null;

    // Removing the listeners matters because each anonymous listener holds the activity. Views
    // that outlive the activity would otherwise keep it reachable.
    emptyAddressTipsView.setOnClickListener(null);
    emptyAddressTipsView = null;
    hasAddressLayoutView.setOnClickListener(null);
    hasAddressLayoutView = null;
    commitInStoreApplyView.setOnClickListener(null);
    commitInStoreApplyView = null;
  }
}
