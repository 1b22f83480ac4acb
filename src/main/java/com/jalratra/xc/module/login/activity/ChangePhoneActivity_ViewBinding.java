/*
 * Connects ChangePhoneActivity's phoneTv and codeEt fields and its two clickable views to the
 * layout, forwarding debounced clicks to target.onClick, and undoes all of this in unbind.
 */
package com.jalratra.xc.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view7f09011b;

  private View view7f090160;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // cantReceiveCodeTv and confirmTv have no fields in the activity, so only their views are kept
    // here for unbind to clear.
    view = Utils.findRequiredView(source, R.id.cantReceiveCodeTv, "method 'onClick'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmTv, "method 'onClick'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Throws on a second call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.codeEt = null;

    // Both listeners are removed before the references are dropped, so the views no longer hold
    // the activity.
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
  }
}
