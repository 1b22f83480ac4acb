/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's package-visible field, and attaches a click listener to fourteen
 * of the views. Every one of those listeners forwards the click to the activity's single
 * onClick(View). The fourteen clicked views are also kept here as raw View references, because
 * unbind() needs them to detach the listeners after the activity's fields are cleared. Construct
 * only after the activity's content view is set, since a missing id makes the lookup throw, and
 * call unbind() at most once per instance.
 */
package com.jalratra.xc.module.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Implements Butter Knife's Unbinder, so the activity can hold this one object and release all of
 * its bindings with a single unbind() call.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here is how unbind() knows the bindings
   * were already released.
   */
  private OrderDetailActivity target;

  /**
   * Untyped reference to the image click target, held apart from the activity's typed field so its
   * listener can still be removed in unbind() after that field is nulled.
   */
  private View viewImage;

  private View viewGiftBoxIv;

  private View viewFarePrefixTv;

  private View viewDiscountPrefixTv;

  private View viewProtocolTv;

  private View viewCancelOrderTv;

  private View viewIdentifyDetailsTv;

  private View viewOrderTrackingTv;

  private View viewGoToPostOrderTv;

  private View viewBuyNowTv;

  private View viewGiftBoxFillNumTitle;

  private View viewIdentifyPrefixTv;

  /**
   * The activity has no field for commonProblemTv or packagingFeePrefixTv, so these two references
   * are the only handle for removing their listeners later.
   */
  private View viewCommonProblemTv;

  private View viewPackagingFeePrefixTv;

  /**
   * Uses the window's decor view as the search root, so every id below is resolved across the
   * whole window; call this after setContentView or the required lookups throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it; source is the root view
   * that all ids are resolved from.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it to the given class, throwing with the
    // quoted description if the view is absent or of another type; here the id name differs from
    // the field it fills.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBar'", ActionBarCommon.class);
    target.grassTypeTv = Utils.findRequiredViewAsType(source, R.id.grassTypeTv, "field 'grassTypeTv'", TextView.class);
    target.weightLevelTv = Utils.findRequiredViewAsType(source, R.id.weightLevelTv, "field 'weightLevelTv'", TextView.class);
    target.appearanceLevelTv = Utils.findRequiredViewAsType(source, R.id.appearanceLevelTv, "field 'appearanceLevelTv'", TextView.class);
    // Bound as a plain View, so only View methods are available through this field whatever widget
    // the layout actually uses.
    target.orderStateLayout = Utils.findRequiredView(source, R.id.orderStateLayout, "field 'orderStateLayout'");
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.orderStateTv, "field 'orderStateTv'", TextView.class);
    target.countDownLayout = Utils.findRequiredView(source, R.id.countDownLayout, "field 'countDownLayout'");
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountdownView.class);
    target.orderTipsTv = Utils.findRequiredViewAsType(source, R.id.orderTipsTv, "field 'orderTipsTv'", TextView.class);
    target.emptyAddressTips = Utils.findRequiredViewAsType(source, R.id.emptyAddressTips, "field 'emptyAddressTips'", TextView.class);
    target.hasAddressLayout = Utils.findRequiredView(source, R.id.hasAddressLayout, "field 'hasAddressLayout'");
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detailAddressTv, "field 'detailAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.rightArrowIv = Utils.findRequiredView(source, R.id.rightArrowIv, "field 'rightArrowIv'");
    // Each clickable view follows the same four steps: find it once, cast it for the activity's
    // field, keep the untyped reference for unbind(), then attach a listener, so a single instance
    // serves both the field and the click.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", RoundedImageView.class);
    viewImage = view;
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one and
    // passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls this same method, so the activity has to tell the
        // fourteen sources apart from the view it is given.
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stockTv, "field 'stockTv'", TextView.class);
    target.quotaTv = Utils.findRequiredViewAsType(source, R.id.quotaTv, "field 'quotaTv'", TextView.class);
    target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.giftBoxIv, "field 'giftBoxIv' and method 'onClick'");
    target.giftBoxIv = Utils.castView(view, R.id.giftBoxIv, "field 'giftBoxIv'", ImageView.class);
    viewGiftBoxIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.giftBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.giftBoxTitleTv, "field 'giftBoxTitleTv'", TextView.class);
    target.giftBoxDescTv = Utils.findRequiredViewAsType(source, R.id.giftBoxDescTv, "field 'giftBoxDescTv'", TextView.class);
    target.giftBoxSizeDescTv = Utils.findRequiredViewAsType(source, R.id.giftBoxSizeDescTv, "field 'giftBoxSizeDescTv'", TextView.class);
    // The field and the id have different names here: giftBoxLine is filled from R.id.line.
    target.giftBoxLine = Utils.findRequiredView(source, R.id.line, "field 'giftBoxLine'");
    target.giftBoxPriceTv = Utils.findRequiredViewAsType(source, R.id.giftBoxPriceTv, "field 'giftBoxPriceTv'", TextView.class);
    target.moreGiftBoxTv = Utils.findRequiredViewAsType(source, R.id.moreGiftBoxTv, "field 'moreGiftBoxTv'", TextView.class);
    target.giftBoxNumLayout = Utils.findRequiredView(source, R.id.giftBoxNumLayout, "field 'giftBoxNumLayout'");
    target.reduceLayout = Utils.findRequiredView(source, R.id.reduceLayout, "field 'reduceLayout'");
    target.giftBoxNumEt = Utils.findRequiredViewAsType(source, R.id.giftBoxNumEt, "field 'giftBoxNumEt'", EditText.class);
    target.giftBoxNumTv = Utils.findRequiredViewAsType(source, R.id.giftBoxNumTv, "field 'giftBoxNumTv'", TextView.class);
    target.increaseLayout = Utils.findRequiredView(source, R.id.increaseLayout, "field 'increaseLayout'");
    target.numEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'numEt'", TextView.class);
    target.priceSumTv = Utils.findRequiredViewAsType(source, R.id.priceSumTv, "field 'priceSumTv'", TextView.class);
    target.identifyPriceTv = Utils.findRequiredViewAsType(source, R.id.identifyPriceTv, "field 'identifyPriceTv'", TextView.class);
    target.packagingFeeTv = Utils.findRequiredViewAsType(source, R.id.packagingFeeTv, "field 'packagingFeeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.farePrefixTv, "field 'farePrefixTv' and method 'onClick'");
    target.farePrefixTv = Utils.castView(view, R.id.farePrefixTv, "field 'farePrefixTv'", TextView.class);
    viewFarePrefixTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fareTv = Utils.findRequiredViewAsType(source, R.id.fareTv, "field 'fareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discountPrefixTv, "field 'discountPrefixTv' and method 'onClick'");
    target.discountPrefixTv = Utils.castView(view, R.id.discountPrefixTv, "field 'discountPrefixTv'", TextView.class);
    viewDiscountPrefixTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.discountCodeEt = Utils.findRequiredViewAsType(source, R.id.discountCodeEt, "field 'discountCodeEt'", EditText.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.totalAmountTv, "field 'totalAmountTv'", TextView.class);
    target.protocolCheck = Utils.findRequiredViewAsType(source, R.id.protocolCheck, "field 'protocolCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.protocolTv, "field 'protocolTv' and method 'onClick'");
    target.protocolTv = Utils.castView(view, R.id.protocolTv, "field 'protocolTv'", TextView.class);
    viewProtocolTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelOrderTv, "field 'cancelOrderTv' and method 'onClick'");
    target.cancelOrderTv = Utils.castView(view, R.id.cancelOrderTv, "field 'cancelOrderTv'", TextView.class);
    viewCancelOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.identifyDetailsTv, "field 'identifyDetailsTv' and method 'onClick'");
    target.identifyDetailsTv = Utils.castView(view, R.id.identifyDetailsTv, "field 'identifyDetailsTv'", TextView.class);
    viewIdentifyDetailsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderTrackingTv, "field 'orderTrackingTv' and method 'onClick'");
    target.orderTrackingTv = Utils.castView(view, R.id.orderTrackingTv, "field 'orderTrackingTv'", TextView.class);
    viewOrderTrackingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goToPostOrderTv, "field 'goToPostOrderTv' and method 'onClick'");
    target.goToPostOrderTv = Utils.castView(view, R.id.goToPostOrderTv, "field 'goToPostOrderTv'", TextView.class);
    viewGoToPostOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNowTv, "field 'buyNowTv' and method 'onClick'");
    target.buyNowTv = Utils.castView(view, R.id.buyNowTv, "field 'buyNowTv'", TextView.class);
    viewBuyNowTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    view = Utils.findRequiredView(source, R.id.giftBoxFillNumTitle, "field 'giftBoxFillNumTitle' and method 'onClick'");
    target.giftBoxFillNumTitle = Utils.castView(view, R.id.giftBoxFillNumTitle, "field 'giftBoxFillNumTitle'", TextView.class);
    viewGiftBoxFillNumTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.identifyPrefixTv, "field 'identifyPrefixTv' and method 'onClick'");
    target.identifyPrefixTv = Utils.castView(view, R.id.identifyPrefixTv, "field 'identifyPrefixTv'", TextView.class);
    viewIdentifyPrefixTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next are looked up only to receive clicks and are never stored on the
    // activity, which is why the lookup description names only the method.
    view = Utils.findRequiredView(source, R.id.commonProblemTv, "method 'onClick'");
    viewCommonProblemTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.packagingFeePrefixTv, "method 'onClick'");
    viewPackagingFeePrefixTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor: it captures target locally, marks this binder as spent, nulls every
   * activity field, then detaches each listener and drops the raw references.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call fails fast here instead of dereferencing the already cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field work, so any later call trips the check above.
    this.target = null;

    // After this block the activity's view fields are all null, so activity code that runs after
    // unbind() must not use them.
    target.actionBar = null;
    target.grassTypeTv = null;
    target.weightLevelTv = null;
    target.appearanceLevelTv = null;
    target.orderStateLayout = null;
    target.orderStateTv = null;
    target.countDownLayout = null;
    target.countDownView = null;
    target.orderTipsTv = null;
    target.emptyAddressTips = null;
    target.hasAddressLayout = null;
    target.detailAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.rightArrowIv = null;
    target.image = null;
    target.titleTv = null;
    target.stockTv = null;
    target.quotaTv = null;
    target.volumeTv = null;
    target.priceTv = null;
    target.tabLayout = null;
    target.giftBoxIv = null;
    target.giftBoxTitleTv = null;
    target.giftBoxDescTv = null;
    target.giftBoxSizeDescTv = null;
    target.giftBoxLine = null;
    target.giftBoxPriceTv = null;
    target.moreGiftBoxTv = null;
    target.giftBoxNumLayout = null;
    target.reduceLayout = null;
    target.giftBoxNumEt = null;
    target.giftBoxNumTv = null;
    target.increaseLayout = null;
    target.numEt = null;
    target.priceSumTv = null;
    target.identifyPriceTv = null;
    target.packagingFeeTv = null;
    target.farePrefixTv = null;
    target.fareTv = null;
    target.discountPrefixTv = null;
    target.discountCodeEt = null;
    target.totalAmountTv = null;
    target.protocolCheck = null;
    target.protocolTv = null;
    target.totalMoneyTv = null;
    target.cancelOrderTv = null;
    target.identifyDetailsTv = null;
    target.orderTrackingTv = null;
    target.goToPostOrderTv = null;
    target.buyNowTv = null;
    target.bottomLayout = null;
    target.giftBoxFillNumTitle = null;
    target.identifyPrefixTv = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through the captured target; the two listener-only views at the end need this
    // as well.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewGiftBoxIv.setOnClickListener(null);
    viewGiftBoxIv = null;
    viewFarePrefixTv.setOnClickListener(null);
    viewFarePrefixTv = null;
    viewDiscountPrefixTv.setOnClickListener(null);
    viewDiscountPrefixTv = null;
    viewProtocolTv.setOnClickListener(null);
    viewProtocolTv = null;
    viewCancelOrderTv.setOnClickListener(null);
    viewCancelOrderTv = null;
    viewIdentifyDetailsTv.setOnClickListener(null);
    viewIdentifyDetailsTv = null;
    viewOrderTrackingTv.setOnClickListener(null);
    viewOrderTrackingTv = null;
    viewGoToPostOrderTv.setOnClickListener(null);
    viewGoToPostOrderTv = null;
    viewBuyNowTv.setOnClickListener(null);
    viewBuyNowTv = null;
    viewGiftBoxFillNumTitle.setOnClickListener(null);
    viewGiftBoxFillNumTitle = null;
    viewIdentifyPrefixTv.setOnClickListener(null);
    viewIdentifyPrefixTv = null;
    viewCommonProblemTv.setOnClickListener(null);
    viewCommonProblemTv = null;
    viewPackagingFeePrefixTv.setOnClickListener(null);
    viewPackagingFeePrefixTv = null;
  }
}
