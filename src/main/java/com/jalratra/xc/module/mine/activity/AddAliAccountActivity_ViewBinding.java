/*
 * Binds AddAliAccountActivity's three input fields and its save button by view id when
 * constructed, and undoes those bindings in unbind.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class AddAliAccountActivity_ViewBinding implements Unbinder {
  private AddAliAccountActivity target;

  private View saveTvView;

  public AddAliAccountActivity_ViewBinding(AddAliAccountActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAliAccountActivity_ViewBinding(AddAliAccountActivity target, View source) {
    this.target = target;

    View view;
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.accountEt, "field 'accountEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.icCardNumEt = Utils.findRequiredViewAsType(source, R.id.icCardNumEt, "field 'icCardNumEt'", EditText.class);
    // The save button is not an activity field. It is kept in saveTvView only so unbind can remove
    // its listener; taps go through ButterKnife's debouncing listener to target.onClick.
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onClick'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAliAccountActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.nameEt = null;
    target.icCardNumEt = null;

    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
