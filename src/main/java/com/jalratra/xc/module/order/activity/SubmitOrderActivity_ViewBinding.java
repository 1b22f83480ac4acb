/*
 * Binds the order-submission screen's views into SubmitOrderActivity fields and sends clicks from
 * fourteen views to the activity's single onClick. Those views include the address block, product
 * details, gift-box options, quantity, fee breakdown, discount code, agreement checkbox and submit
 * button. The constructor resolves each id under one root view and throws as soon as a required
 * view is absent or of the wrong type. Each clickable view is stored in a private field. unbind
 * later nulls every activity field and detaches those listeners, and a second call throws.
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

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  /**
   * These fourteen fields each hold one view that got a click listener, kept separately from the
   * activity's fields. That lets unbind clear the listeners even though the activity fields are
   * nulled before it reaches them.
   */
  private View emptyAddressTipsView;

  private View hasAddressLayoutView;

  /**
   * Holds the view found under R.id.image, which the activity also receives cast to
   * RoundedImageView.
   */
  private View imageView;

  private View giftBoxIvView;

  private View moreGiftBoxTvView;

  private View giftBoxFillNumTitleView;

  private View numEtView;

  private View farePrefixTvView;

  private View identifyPrefixTvView;

  private View discountPrefixTvView;

  private View submitOrderTvView;

  private View packagingFeePrefixTvView;

  private View protocolTvView;

  private View commonProblemTvView;

  /**
   * The search root is the window's decor view, so this constructor is usable only after the
   * activity has set its content view.
   */
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    // The action bar is found under id abc, not an id matching the field name, so renaming either
    // the id or the field breaks this lookup.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBar'", ActionBarCommon.class);
    target.grassTypeTv = Utils.findRequiredViewAsType(source, R.id.grassTypeTv, "field 'grassTypeTv'", TextView.class);
    target.weightLevelTv = Utils.findRequiredViewAsType(source, R.id.weightLevelTv, "field 'weightLevelTv'", TextView.class);
    target.appearanceLevelTv = Utils.findRequiredViewAsType(source, R.id.appearanceLevelTv, "field 'appearanceLevelTv'", TextView.class);
    // This one variable is reused for each clickable view. Each view is fetched untyped, cast into
    // its activity field, saved in the matching private field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.emptyAddressTips, "field 'emptyAddressTips' and method 'onClick'");
    target.emptyAddressTips = Utils.castView(view, R.id.emptyAddressTips, "field 'emptyAddressTips'", TextView.class);
    emptyAddressTipsView = view;
    // Every listener in this constructor forwards to the same onClick, so that method must branch
    // on v.getId() to know which of the fourteen views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hasAddressLayout, "field 'hasAddressLayout' and method 'onClick'");
    // No cast is applied here, so the activity field only needs to be a View; any layout type
    // under this id will bind.
    target.hasAddressLayout = view;
    hasAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detailAddressTv, "field 'detailAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    // The product image is clickable, while the title, stock, quota, volume and price views bound
    // around it are display-only.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", RoundedImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    giftBoxIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.giftBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.giftBoxTitleTv, "field 'giftBoxTitleTv'", TextView.class);
    target.giftBoxDescTv = Utils.findRequiredViewAsType(source, R.id.giftBoxDescTv, "field 'giftBoxDescTv'", TextView.class);
    // The divider is bound as a plain View from the id line rather than from an id named after the
    // field, so it must be searched for by that id when changing the layout.
    target.giftBoxLine = Utils.findRequiredView(source, R.id.line, "field 'giftBoxLine'");
    target.giftBoxSizeDescTv = Utils.findRequiredViewAsType(source, R.id.giftBoxSizeDescTv, "field 'giftBoxSizeDescTv'", TextView.class);
    target.giftBoxPriceTv = Utils.findRequiredViewAsType(source, R.id.giftBoxPriceTv, "field 'giftBoxPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreGiftBoxTv, "field 'moreGiftBoxTv' and method 'onClick'");
    target.moreGiftBoxTv = Utils.castView(view, R.id.moreGiftBoxTv, "field 'moreGiftBoxTv'", TextView.class);
    moreGiftBoxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // giftBoxNumLayout, reduceLayout and increaseLayout are bound as plain Views and get no
    // listener from this binding.
    target.giftBoxNumLayout = Utils.findRequiredView(source, R.id.giftBoxNumLayout, "field 'giftBoxNumLayout'");
    target.reduceLayout = Utils.findRequiredView(source, R.id.reduceLayout, "field 'reduceLayout'");
    view = Utils.findRequiredView(source, R.id.giftBoxFillNumTitle, "field 'giftBoxFillNumTitle' and method 'onClick'");
    target.giftBoxFillNumTitle = Utils.castView(view, R.id.giftBoxFillNumTitle, "field 'giftBoxFillNumTitle'", TextView.class);
    giftBoxFillNumTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // giftBoxNumEt is typed as EditText and has no listener, unlike numEt below, which is cast to
    // TextView and is clickable.
    target.giftBoxNumEt = Utils.findRequiredViewAsType(source, R.id.giftBoxNumEt, "field 'giftBoxNumEt'", EditText.class);
    target.increaseLayout = Utils.findRequiredView(source, R.id.increaseLayout, "field 'increaseLayout'");
    view = Utils.findRequiredView(source, R.id.numEt, "field 'numEt' and method 'onClick'");
    target.numEt = Utils.castView(view, R.id.numEt, "field 'numEt'", TextView.class);
    numEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The price breakdown views from here to fareTv are display-only; only the fare and identify
    // prefix labels between them respond to clicks.
    target.calculationFormulaTv = Utils.findRequiredViewAsType(source, R.id.calculationFormulaTv, "field 'calculationFormulaTv'", TextView.class);
    target.priceSumTv = Utils.findRequiredViewAsType(source, R.id.priceSumTv, "field 'priceSumTv'", TextView.class);
    target.identifyPriceTv = Utils.findRequiredViewAsType(source, R.id.identifyPriceTv, "field 'identifyPriceTv'", TextView.class);
    target.packagingFeeTv = Utils.findRequiredViewAsType(source, R.id.packagingFeeTv, "field 'packagingFeeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.farePrefixTv, "field 'farePrefixTv' and method 'onClick'");
    target.farePrefixTv = Utils.castView(view, R.id.farePrefixTv, "field 'farePrefixTv'", TextView.class);
    farePrefixTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.identifyPrefixTv, "field 'identifyPrefixTv' and method 'onClick'");
    target.identifyPrefixTv = Utils.castView(view, R.id.identifyPrefixTv, "field 'identifyPrefixTv'", TextView.class);
    identifyPrefixTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fareTv = Utils.findRequiredViewAsType(source, R.id.fareTv, "field 'fareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discountPrefixTv, "field 'discountPrefixTv' and method 'onClick'");
    target.discountPrefixTv = Utils.castView(view, R.id.discountPrefixTv, "field 'discountPrefixTv'", TextView.class);
    discountPrefixTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // discountCodeEt, totalAmountTv, protocolCheck and totalMoneyTv are bound without listeners,
    // so this binding does not react to their changes.
    target.discountCodeEt = Utils.findRequiredViewAsType(source, R.id.discountCodeEt, "field 'discountCodeEt'", EditText.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.totalAmountTv, "field 'totalAmountTv'", TextView.class);
    target.protocolCheck = Utils.findRequiredViewAsType(source, R.id.protocolCheck, "field 'protocolCheck'", CheckBox.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    // A missing submit button fails here with a message naming both the field and onClick, since
    // the view is needed for each.
    view = Utils.findRequiredView(source, R.id.submitOrderTv, "field 'submitOrderTv' and method 'onClick'");
    target.submitOrderTv = Utils.castView(view, R.id.submitOrderTv, "field 'submitOrderTv'", TextView.class);
    submitOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last three views have no activity field, only a click handler. Their private field is
    // the only reference to them, and unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.packagingFeePrefixTv, "method 'onClick'");
    packagingFeePrefixTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onClick'");
    protocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonProblemTv, "method 'onClick'");
    commonProblemTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before any other work means a repeated call
    // reaches the null check and throws IllegalStateException.
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any access by the activity to these fields gets null rather than a view
    // from the old layout, so code that runs after unbind must check for null.
    target.actionBar = null;
    target.grassTypeTv = null;
    target.weightLevelTv = null;
    target.appearanceLevelTv = null;
    target.emptyAddressTips = null;
    target.hasAddressLayout = null;
    target.detailAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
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
    target.giftBoxLine = null;
    target.giftBoxSizeDescTv = null;
    target.giftBoxPriceTv = null;
    target.moreGiftBoxTv = null;
    target.giftBoxNumLayout = null;
    target.reduceLayout = null;
    target.giftBoxFillNumTitle = null;
    target.giftBoxNumEt = null;
    target.increaseLayout = null;
    target.numEt = null;
    target.calculationFormulaTv = null;
    target.priceSumTv = null;
    target.identifyPriceTv = null;
    target.packagingFeeTv = null;
    target.farePrefixTv = null;
    target.identifyPrefixTv = null;
    target.fareTv = null;
    target.discountPrefixTv = null;
    target.discountCodeEt = null;
    target.totalAmountTv = null;
    target.protocolCheck = null;
    target.totalMoneyTv = null;
    target.submitOrderTv = null;

    // Listeners are removed through the private fields because the activity fields were nulled
    // just above, and three of these views never had an activity field. The order matches the
    // order in which the listeners were attached.
    emptyAddressTipsView.setOnClickListener(null);
    emptyAddressTipsView = null;
    hasAddressLayoutView.setOnClickListener(null);
    hasAddressLayoutView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    giftBoxIvView.setOnClickListener(null);
    giftBoxIvView = null;
    moreGiftBoxTvView.setOnClickListener(null);
    moreGiftBoxTvView = null;
    giftBoxFillNumTitleView.setOnClickListener(null);
    giftBoxFillNumTitleView = null;
    numEtView.setOnClickListener(null);
    numEtView = null;
    farePrefixTvView.setOnClickListener(null);
    farePrefixTvView = null;
    identifyPrefixTvView.setOnClickListener(null);
    identifyPrefixTvView = null;
    discountPrefixTvView.setOnClickListener(null);
    discountPrefixTvView = null;
    submitOrderTvView.setOnClickListener(null);
    submitOrderTvView = null;
    packagingFeePrefixTvView.setOnClickListener(null);
    packagingFeePrefixTvView = null;
    protocolTvView.setOnClickListener(null);
    protocolTvView = null;
    commonProblemTvView.setOnClickListener(null);
    commonProblemTvView = null;
  }
}
