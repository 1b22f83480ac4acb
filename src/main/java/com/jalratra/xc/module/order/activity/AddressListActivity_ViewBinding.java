/*
 * Binds AddressListActivity's state view, refresh layout and RecyclerView against a root view, and
 * routes debounced clicks on addAddressTv to target.onClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.jalratra.xc.module.order.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View addAddressTvView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // The activity's recyclerView field is bound to the layout id rv, so the names differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // addAddressTv has no field in the activity; the view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.addAddressTv, "method 'onClick'");
    addAddressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.recyclerView = null;

    addAddressTvView.setOnClickListener(null);
    addAddressTvView = null;
  }
}
