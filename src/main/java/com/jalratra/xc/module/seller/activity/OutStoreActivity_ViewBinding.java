/*
 * Wires OutStoreActivity's fields to views found under a root view, and sends clicks from twelve
 * of those views to the activity's single onClick method; unbind undoes both. The constructor
 * looks up each required view by id and casts it to the field's type. For each clickable view it
 * also stores the view in a private field and attaches a debouncing listener that passes the
 * clicked view to target.onClick, so the activity has to tell the clicks apart by view id. unbind
 * can run only once after construction: it nulls every activity field the constructor set and
 * detaches each stored listener.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;

/**
 * Keeps the bound activity and every clickable view so that unbind can reach them later; a null
 * target marks the bindings as already cleared.
 */
public class OutStoreActivity_ViewBinding implements Unbinder {
  private OutStoreActivity target;

  /**
   * This field and the eleven like it below each hold one clickable view so unbind can remove its
   * listener. For postLayout, selfMentionLayout and packagingFeePrefixTv these fields are the only
   * references kept, because no activity field receives those views.
   */
  private View view7f0901ba;

  private View view7f090223;

  private View view7f090209;

  private View view7f0902d7;

  private View view7f090208;

  private View view7f0902f7;

  private View view7f090238;

  private View view7f0901e0;

  private View view7f090153;

  private View view7f090317;

  private View view7f09034f;

  private View view7f0903d4;

  /**
   * Binds against the activity's window decor view, so every id is searched across the whole
   * window. The activity's content must already be set, or the first required lookup throws.
   */
  public OutStoreActivity_ViewBinding(OutStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source in order. A missing id or a view of the wrong class makes the
   * Utils call throw IllegalStateException, with the quoted description naming the field or
   * method. A layout edit that drops or retypes any of these ids therefore fails here at bind
   * time, not at first use.
   */
  public OutStoreActivity_ViewBinding(final OutStoreActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found once, cast into its
    // activity field where there is one, then stored for listener removal.
    View view;
    target.grassTypeTv = Utils.findRequiredViewAsType(source, R.id.grassTypeTv, "field 'grassTypeTv'", TextView.class);
    target.weightLevelTv = Utils.findRequiredViewAsType(source, R.id.weightLevelTv, "field 'weightLevelTv'", TextView.class);
    target.appearanceLevelTv = Utils.findRequiredViewAsType(source, R.id.appearanceLevelTv, "field 'appearanceLevelTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stockTv, "field 'stockTv'", TextView.class);
    target.totalValuationTv = Utils.findRequiredViewAsType(source, R.id.totalValuationTv, "field 'totalValuationTv'", TextView.class);
    target.addPrefixTv = Utils.findRequiredViewAsType(source, R.id.addPrefixTv, "field 'addPrefixTv'", TextView.class);
    // emptyAddressTips and hasAddressLayout both forward to the same onClick, so the activity
    // receives one handler whichever address view is tapped and must branch on the view id.
    view = Utils.findRequiredView(source, R.id.emptyAddressTips, "field 'emptyAddressTips' and method 'onClick'");
    target.emptyAddressTips = Utils.castView(view, R.id.emptyAddressTips, "field 'emptyAddressTips'", TextView.class);
    view7f0901ba = view;
    // The anonymous listener captures the final target, which is why unbind has to detach it. The
    // debouncing base class ignores further clicks on debounced views until the first click has
    // been handled on the main thread, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hasAddressLayout, "field 'hasAddressLayout' and method 'onClick'");
    // hasAddressLayout is kept as a plain View, so it is assigned directly without a cast.
    target.hasAddressLayout = view;
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detailAddressTv, "field 'detailAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.giftBoxIv, "field 'giftBoxIv' and method 'onClick'");
    target.giftBoxIv = Utils.castView(view, R.id.giftBoxIv, "field 'giftBoxIv'", ImageView.class);
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.giftBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.giftBoxTitleTv, "field 'giftBoxTitleTv'", TextView.class);
    target.giftBoxDescTv = Utils.findRequiredViewAsType(source, R.id.giftBoxDescTv, "field 'giftBoxDescTv'", TextView.class);
    // giftBoxLine is read from R.id.line, not from an id matching the field name, so renaming that
    // id in the layout breaks this lookup.
    target.giftBoxLine = Utils.findRequiredView(source, R.id.line, "field 'giftBoxLine'");
    target.giftBoxSizeDescTv = Utils.findRequiredViewAsType(source, R.id.giftBoxSizeDescTv, "field 'giftBoxSizeDescTv'", TextView.class);
    target.giftBoxPriceTv = Utils.findRequiredViewAsType(source, R.id.giftBoxPriceTv, "field 'giftBoxPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreGiftBoxTv, "field 'moreGiftBoxTv' and method 'onClick'");
    target.moreGiftBoxTv = Utils.castView(view, R.id.moreGiftBoxTv, "field 'moreGiftBoxTv'", TextView.class);
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // giftBoxNumLayout, reduceLayout and increaseLayout are bound as fields only; this class
    // attaches no click listener to them.
    target.giftBoxNumLayout = Utils.findRequiredView(source, R.id.giftBoxNumLayout, "field 'giftBoxNumLayout'");
    target.reduceLayout = Utils.findRequiredView(source, R.id.reduceLayout, "field 'reduceLayout'");
    view = Utils.findRequiredView(source, R.id.giftBoxFillNumTitle, "field 'giftBoxFillNumTitle' and method 'onClick'");
    target.giftBoxFillNumTitle = Utils.castView(view, R.id.giftBoxFillNumTitle, "field 'giftBoxFillNumTitle'", TextView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.giftBoxNumEt = Utils.findRequiredViewAsType(source, R.id.giftBoxNumEt, "field 'giftBoxNumEt'", EditText.class);
    target.increaseLayout = Utils.findRequiredView(source, R.id.increaseLayout, "field 'increaseLayout'");
    target.calculationFormulaTv = Utils.findRequiredViewAsType(source, R.id.calculationFormulaTv, "field 'calculationFormulaTv'", TextView.class);
    // numEt is cast to TextView rather than EditText and gets a click listener, so taps on it
    // reach onClick like the other clickable views.
    view = Utils.findRequiredView(source, R.id.numEt, "field 'numEt' and method 'onClick'");
    target.numEt = Utils.castView(view, R.id.numEt, "field 'numEt'", TextView.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceSumTv = Utils.findRequiredViewAsType(source, R.id.priceSumTv, "field 'priceSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.identifyPrefixTv, "field 'identifyPrefixTv' and method 'onClick'");
    target.identifyPrefixTv = Utils.castView(view, R.id.identifyPrefixTv, "field 'identifyPrefixTv'", TextView.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.identifyPriceTv = Utils.findRequiredViewAsType(source, R.id.identifyPriceTv, "field 'identifyPriceTv'", TextView.class);
    target.packagingFeeTv = Utils.findRequiredViewAsType(source, R.id.packagingFeeTv, "field 'packagingFeeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.farePrefixTv, "field 'farePrefixTv' and method 'onClick'");
    target.farePrefixTv = Utils.castView(view, R.id.farePrefixTv, "field 'farePrefixTv'", TextView.class);
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fareTv = Utils.findRequiredViewAsType(source, R.id.fareTv, "field 'fareTv'", TextView.class);
    target.discountPrefixTv = Utils.findRequiredViewAsType(source, R.id.discountPrefixTv, "field 'discountPrefixTv'", TextView.class);
    // discountCodeEt is the second EditText bound here, alongside giftBoxNumEt; neither gets a
    // listener from this class.
    target.discountCodeEt = Utils.findRequiredViewAsType(source, R.id.discountCodeEt, "field 'discountCodeEt'", EditText.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.totalAmountTv, "field 'totalAmountTv'", TextView.class);
    target.selfMentionCheck = Utils.findRequiredViewAsType(source, R.id.selfMentionCheck, "field 'selfMentionCheck'", CheckBox.class);
    target.postCheck = Utils.findRequiredViewAsType(source, R.id.postCheck, "field 'postCheck'", CheckBox.class);
    target.pricePrefixTv = Utils.findRequiredViewAsType(source, R.id.pricePrefixTv, "field 'pricePrefixTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commitApplyTv, "field 'commitApplyTv' and method 'onClick'");
    target.commitApplyTv = Utils.castView(view, R.id.commitApplyTv, "field 'commitApplyTv'", TextView.class);
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are bound for clicks only, with no activity field assigned, so only the
    // private fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.packagingFeePrefixTv, "method 'onClick'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postLayout, "method 'onClick'");
    view7f09034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selfMentionLayout, "method 'onClick'");
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before anything else, so a second call throws
   * instead of clearing twice. The local is still needed to null the activity's fields below.
   */
  @Override
  public void unbind() {
    OutStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity no longer references these
    // views; code that reads them after unbinding gets null.
    target.grassTypeTv = null;
    target.weightLevelTv = null;
    target.appearanceLevelTv = null;
    target.stockTv = null;
    target.totalValuationTv = null;
    target.addPrefixTv = null;
    target.emptyAddressTips = null;
    target.hasAddressLayout = null;
    target.detailAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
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
    target.calculationFormulaTv = null;
    target.numEt = null;
    target.priceSumTv = null;
    target.identifyPrefixTv = null;
    target.identifyPriceTv = null;
    target.packagingFeeTv = null;
    target.farePrefixTv = null;
    target.fareTv = null;
    target.discountPrefixTv = null;
    target.discountCodeEt = null;
    target.totalAmountTv = null;
    target.selfMentionCheck = null;
    target.postCheck = null;
    target.pricePrefixTv = null;
    target.commitApplyTv = null;

    // Removing each listener drops that listener's captured reference to the activity. The twelve
    // stored views are cleared in the same order they were bound, and each field is then nulled.
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
