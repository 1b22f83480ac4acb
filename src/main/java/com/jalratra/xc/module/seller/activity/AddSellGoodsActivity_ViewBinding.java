/*
 * Connects AddSellGoodsActivity's annotated fields to views in its layout and routes taps on its
 * two buttons to the activity's onClick. The constructor looks up every view under the given root
 * and attaches debouncing click listeners. unbind clears the fields and detaches the listeners,
 * and may run only once.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class AddSellGoodsActivity_ViewBinding implements Unbinder {
  private AddSellGoodsActivity target;

  /**
   * Kept so that unbind can detach the listener from addTv.
   */
  private View view7f09007a;

  /**
   * Kept so that unbind can detach the listener from addAndSellTv.
   */
  private View view7f090077;

  /**
   * Uses the window's decor view as the root, so it has to run after the content view is set, or
   * the required lookups below fail.
   */
  public AddSellGoodsActivity_ViewBinding(AddSellGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSellGoodsActivity_ViewBinding(final AddSellGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under the root or the view has another
    // type, and names the field in the message.
    target.grassTypeTv = Utils.findRequiredViewAsType(source, R.id.grassTypeTv, "field 'grassTypeTv'", TextView.class);
    target.weightLevelTv = Utils.findRequiredViewAsType(source, R.id.weightLevelTv, "field 'weightLevelTv'", TextView.class);
    target.appearanceLevelTv = Utils.findRequiredViewAsType(source, R.id.appearanceLevelTv, "field 'appearanceLevelTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stockTv, "field 'stockTv'", TextView.class);
    target.totalValuationTv = Utils.findRequiredViewAsType(source, R.id.totalValuationTv, "field 'totalValuationTv'", TextView.class);
    target.stockEt = Utils.findRequiredViewAsType(source, R.id.stockEt, "field 'stockEt'", EditText.class);
    target.latestTransactionPriceTv = Utils.findRequiredViewAsType(source, R.id.latestTransactionPriceTv, "field 'latestTransactionPriceTv'", TextView.class);
    target.quotaEt = Utils.findRequiredViewAsType(source, R.id.quotaEt, "field 'quotaEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.priceEt, "field 'priceEt'", EditText.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addTv, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.addTv, "field 'addTv'", TextView.class);
    view7f09007a = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAndSellTv, "field 'addAndSellTv' and method 'onClick'");
    target.addAndSellTv = Utils.castView(view, R.id.addAndSellTv, "field 'addAndSellTv'", TextView.class);
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSellGoodsActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grassTypeTv = null;
    target.weightLevelTv = null;
    target.appearanceLevelTv = null;
    target.stockTv = null;
    target.totalValuationTv = null;
    target.stockEt = null;
    target.latestTransactionPriceTv = null;
    target.quotaEt = null;
    target.priceEt = null;
    target.bottomLayout = null;
    target.addTv = null;
    target.addAndSellTv = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back to the activity.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
