/*
 * Binds PaymentFragment's four views from its root view and routes debounced completeTv clicks to
 * the fragment's onClick. unbind clears those fields, detaches the listener and throws if it is
 * called a second time, so the binding is one-shot.
 */
package com.jalratra.xc.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.view.splitedittext.SplitEditText;
import com.jalratra.xc.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  /**
   * Kept only so unbind can remove the completeTv listener, which captures the fragment.
   */
  private View view81F;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
    target.splitEditText = Utils.findRequiredViewAsType(source, R.id.splitEditText, "field 'splitEditText'", SplitEditText.class);
    // Fetched once as a View, then used both for the completeTv field and for the listener.
    View view = Utils.findRequiredView(source, R.id.completeTv, "field 'completeTv' and method 'onClick'");
    target.completeTv = Utils.castView(view, R.id.completeTv, "field 'completeTv'", TextView.class);
    view81F = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tipsTv = null;
    target.splitEditText = null;
    target.completeTv = null;

    view81F.setOnClickListener(null);
    view81F = null;
  }
}
