/*
 * Binds WithdrawActivity's views and clicks: the constructor finds each required view by id in the
 * given root (the window's decor view by default) and assigns it to the activity's field. For each
 * of the four clickable views it also keeps a private reference and installs a debouncing listener
 * that forwards to the activity's onClick. unbind reverses this, nulling the activity's fields and
 * detaching those listeners.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach their listeners after those
   * fields are nulled.
   */
  private View emptyAccountTvView;
  private View accountLayoutView;
  private View withdrawAllTvView;
  private View withdrawTvView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.emptyAccountTv, "field 'emptyAccountTv' and method 'onClick'");
    target.emptyAccountTv = view;
    emptyAccountTvView = view;
    // Each tap reaches WithdrawActivity.onClick with the tapped view, so the activity tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLayout, "field 'accountLayout' and method 'onClick'");
    target.accountLayout = view;
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.icCardNumTv = Utils.findRequiredViewAsType(source, R.id.icCardNumTv, "field 'icCardNumTv'", TextView.class);
    target.handlingFeeTv = Utils.findRequiredViewAsType(source, R.id.handlingFeeTv, "field 'handlingFeeTv'", TextView.class);
    target.withdrawEt = Utils.findRequiredViewAsType(source, R.id.withdrawEt, "field 'withdrawEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withdrawAllTv, "field 'withdrawAllTv' and method 'onClick'");
    // castView checks that the found view is a TextView; the untyped view is the one kept for
    // removing the listener.
    target.withdrawAllTv = Utils.castView(view, R.id.withdrawAllTv, "field 'withdrawAllTv'", TextView.class);
    withdrawAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawTv, "field 'withdrawTv' and method 'onClick'");
    target.withdrawTv = Utils.castView(view, R.id.withdrawTv, "field 'withdrawTv'", TextView.class);
    withdrawTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyAccountTv = null;
    target.accountLayout = null;
    target.phoneTv = null;
    target.nameTv = null;
    target.icCardNumTv = null;
    target.handlingFeeTv = null;
    target.withdrawEt = null;
    target.withdrawAllTv = null;
    target.withdrawTv = null;

    // Removing the listeners drops their hold on the activity, since each anonymous listener
    // captures the final target.
    emptyAccountTvView.setOnClickListener(null);
    emptyAccountTvView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    withdrawAllTvView.setOnClickListener(null);
    withdrawAllTvView = null;
    withdrawTvView.setOnClickListener(null);
    withdrawTvView = null;
  }
}
