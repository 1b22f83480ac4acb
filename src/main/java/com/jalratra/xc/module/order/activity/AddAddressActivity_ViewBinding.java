/*
 * Binds AddAddressActivity's views and click handlers against a root view, and undoes that in
 * unbind. The one-argument constructor uses the window's decor view as the root. Clicks on cityTv
 * and saveTv go through DebouncingOnClickListener to target.onClick; saveTv has no activity field
 * and is kept here only so unbind can detach its listener.
 */
package com.jalratra.xc.module.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View cityTvView;

  private View saveTvView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.consigneeEt = Utils.findRequiredViewAsType(source, R.id.consigneeEt, "field 'consigneeEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.cityTv, "field 'cityTv' and method 'onClick'");
    target.cityTv = Utils.castView(view, R.id.cityTv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.detailEt = Utils.findRequiredViewAsType(source, R.id.detailEt, "field 'detailEt'", EditText.class);
    target.setDefaultSwitch = Utils.findRequiredViewAsType(source, R.id.setDefaultSwitch, "field 'setDefaultSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onClick'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consigneeEt = null;
    target.phoneEt = null;
    target.cityTv = null;
    target.detailEt = null;
    target.setDefaultSwitch = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
