/*
 * Looks up MineFragment's views by id inside a root view, stores them into the fragment's fields,
 * and attaches debounced click listeners to 17 of those views, each forwarding to the fragment's
 * single onClick method. Each clickable view is also kept in a private field of its own so that
 * unbind can detach its listener later. The constructor does all lookups at once and fails fast if
 * any required id is absent or has the wrong type. unbind reverses the work: it nulls the
 * fragment's 24 view fields, removes every listener, and rejects a second call.
 */
package com.jalratra.xc.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.ActionBarEx;

/**
 * An instance binds once in its constructor and can be unbound exactly once; after unbind it holds
 * no references to the fragment or its views.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect that bindings
   * were already cleared.
   */
  private MineFragment target;

  /**
   * Holds the userIcon view only so unbind can remove its listener; each following view field
   * plays the same role for one clickable view, in the order the constructor binds them.
   */
  private View view815;

  private View view1E19;

  private View viewF11;

  private View view2F07;

  private View viewA3E;

  private View viewA38;

  private View viewA37;

  private View viewA6F;

  private View viewA72;

  private View viewA73;

  private View viewA71;

  private View viewAAC;

  private View viewF77;

  private View viewB70;

  private View viewB7C;

  private View viewA44;

  private View view3D6;

  /**
   * Precondition: source must contain every id used below, each of a compatible type, or the
   * lookup throws with a message naming the field or method from the description string.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; it is used for views that need a field
    // but no click handler.
    target.statusBarEx = Utils.findRequiredViewAsType(source, R.id.statusBarEx, "field 'statusBarEx'", ActionBarEx.class);
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // Views that are both a field and a click target are fetched once as a plain View, then cast
    // for the field and reused for the listener, so the field and the listener always refer to the
    // same object.
    View view = Utils.findRequiredView(source, R.id.userIcon, "field 'civUserIcon' and method 'onClick'");
    target.civUserIcon = Utils.castView(view, R.id.userIcon, "field 'civUserIcon'", ImageView.class);
    view815 = view;
    // The debouncing listener drops a further tap that arrives before its posted re-enable runs,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, so MineFragment must tell the views apart
        // by id. The anonymous class captures target, which is why unbind has to remove it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userNameTv, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.userNameTv, "field 'tvUserName'", TextView.class);
    view1E19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signatureTv, "field 'signatureTv' and method 'onClick'");
    target.signatureTv = Utils.castView(view, R.id.signatureTv, "field 'signatureTv'", TextView.class);
    viewF11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamicTv, "field 'dynamicTv' and method 'onClick'");
    target.dynamicTv = Utils.castView(view, R.id.dynamicTv, "field 'dynamicTv'", TextView.class);
    view2F07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onClick'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", TextView.class);
    viewA3E = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansTv, "field 'fansTv' and method 'onClick'");
    target.fansTv = Utils.castView(view, R.id.fansTv, "field 'fansTv'", TextView.class);
    viewA38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // niceTv is bound for display only and gets no click listener.
    target.niceTv = Utils.findRequiredViewAsType(source, R.id.niceTv, "field 'niceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allTv, "field 'allTv' and method 'onClick'");
    target.allTv = Utils.castView(view, R.id.allTv, "field 'allTv'", TextView.class);
    viewA37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderToPayTv, "field 'orderToPayTv' and method 'onClick'");
    target.orderToPayTv = Utils.castView(view, R.id.orderToPayTv, "field 'orderToPayTv'", TextView.class);
    viewA6F = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderToDistinguish, "field 'orderToDistinguish' and method 'onClick'");
    target.orderToDistinguish = Utils.castView(view, R.id.orderToDistinguish, "field 'orderToDistinguish'", TextView.class);
    viewA72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderToReceipt, "field 'orderToReceipt' and method 'onClick'");
    target.orderToReceipt = Utils.castView(view, R.id.orderToReceipt, "field 'orderToReceipt'", TextView.class);
    viewA73 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderToComment, "field 'orderToComment' and method 'onClick'");
    target.orderToComment = Utils.castView(view, R.id.orderToComment, "field 'orderToComment'", TextView.class);
    viewA71 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These badge and state text views are display-only, so they are neither stored here nor
    // cleared of listeners in unbind.
    target.toPayBadgeTv = Utils.findRequiredViewAsType(source, R.id.toPayBadgeTv, "field 'toPayBadgeTv'", TextView.class);
    target.toIdentifyTv = Utils.findRequiredViewAsType(source, R.id.toIdentifyTv, "field 'toIdentifyTv'", TextView.class);
    target.toReceiveTv = Utils.findRequiredViewAsType(source, R.id.toReceiveTv, "field 'toReceiveTv'", TextView.class);
    target.toCommentTv = Utils.findRequiredViewAsType(source, R.id.toCommentTv, "field 'toCommentTv'", TextView.class);
    target.authStateTv = Utils.findRequiredViewAsType(source, R.id.authStateTv, "field 'authStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.helpCenterTv, "field 'helpCenterTv' and method 'onClick'");
    target.helpCenterTv = Utils.castView(view, R.id.helpCenterTv, "field 'helpCenterTv'", TextView.class);
    viewAAC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingTv, "field 'settingTv' and method 'onClick'");
    target.settingTv = Utils.castView(view, R.id.settingTv, "field 'settingTv'", TextView.class);
    viewF77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.walletTv, "field 'walletTv' and method 'onClick'");
    target.walletTv = Utils.castView(view, R.id.walletTv, "field 'walletTv'", TextView.class);
    viewB70 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.couponsTv, "field 'couponsTv' and method 'onClick'");
    target.couponsTv = Utils.castView(view, R.id.couponsTv, "field 'couponsTv'", TextView.class);
    viewB7C = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // walletLayout and sellerCenterLayout are click targets with no field on the fragment; the
    // View reference exists only in this class, for unbind.
    view = Utils.findRequiredView(source, R.id.walletLayout, "method 'onClick'");
    viewA44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup in the constructor, so a missing sellerCenterLayout throws only after every
    // earlier view has already been bound.
    view = Utils.findRequiredView(source, R.id.sellerCenterLayout, "method 'onClick'");
    view3D6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so that this.target can be nulled first; any later call then
    // sees null and throws.
    MineFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the view tree; fragment code that
    // runs after unbind will find these fields null.
    target.statusBarEx = null;
    target.ab = null;
    target.srl = null;
    target.civUserIcon = null;
    target.tvUserName = null;
    target.signatureTv = null;
    target.dynamicTv = null;
    target.followTv = null;
    target.fansTv = null;
    target.niceTv = null;
    target.allTv = null;
    target.orderToPayTv = null;
    target.orderToDistinguish = null;
    target.orderToReceipt = null;
    target.orderToComment = null;
    target.toPayBadgeTv = null;
    target.toIdentifyTv = null;
    target.toReceiveTv = null;
    target.toCommentTv = null;
    target.authStateTv = null;
    target.helpCenterTv = null;
    target.settingTv = null;
    target.walletTv = null;
    target.couponsTv = null;

    // Each listener holds the fragment through its captured target. Removing it ensures that a
    // view outliving the binding no longer calls into the fragment, and nulling the field releases
    // the view itself.
    view815.setOnClickListener(null);
    view815 = null;
    view1E19.setOnClickListener(null);
    view1E19 = null;
    viewF11.setOnClickListener(null);
    viewF11 = null;
    view2F07.setOnClickListener(null);
    view2F07 = null;
    viewA3E.setOnClickListener(null);
    viewA3E = null;
    viewA38.setOnClickListener(null);
    viewA38 = null;
    viewA37.setOnClickListener(null);
    viewA37 = null;
    viewA6F.setOnClickListener(null);
    viewA6F = null;
    viewA72.setOnClickListener(null);
    viewA72 = null;
    viewA73.setOnClickListener(null);
    viewA73 = null;
    viewA71.setOnClickListener(null);
    viewA71 = null;
    viewAAC.setOnClickListener(null);
    viewAAC = null;
    viewF77.setOnClickListener(null);
    viewF77 = null;
    viewB70.setOnClickListener(null);
    viewB70 = null;
    viewB7C.setOnClickListener(null);
    viewB7C = null;
    viewA44.setOnClickListener(null);
    viewA44 = null;
    view3D6.setOnClickListener(null);
    view3D6 = null;
  }
}
