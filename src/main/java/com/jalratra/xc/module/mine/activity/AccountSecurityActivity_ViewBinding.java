/*
 * Binds the phone number and bind-state TextViews of AccountSecurityActivity, and sends debounced
 * clicks on bindWxTv and changePhoneTv to target.onClick. unbind clears the fields and listeners
 * and may only run once.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View view7f090100;

  private View view7f090124;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phoneNumTv, "field 'phoneNumTv'", TextView.class);
    // bindWxTv is both a bound field and a click source, so one lookup serves both, and castView
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.bindWxTv, "field 'bindWxTv' and method 'onClick'");
    target.bindWxTv = Utils.castView(view, R.id.bindWxTv, "field 'bindWxTv'", TextView.class);
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhoneTv, "method 'onClick'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumTv = null;
    target.bindWxTv = null;

    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
